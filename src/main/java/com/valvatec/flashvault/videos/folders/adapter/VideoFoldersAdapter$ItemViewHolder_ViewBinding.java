/*
 * Fills one folder row's holder with its cover image, folder name, item count and label views,
 * looked up from the row view, and clears those fields again on unbind. The holder calls it
 * through ButterKnife.bind when the holder is built.
 */
package com.valvatec.flashvault.videos.folders.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvatec.flashvault.R;
import com.valvatec.flashvault.utils.AspectImageView;
import com.flyco.labelview.LabelView;

public class VideoFoldersAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private VideoFoldersAdapter.ItemViewHolder target;

  @UiThread
  public VideoFoldersAdapter$ItemViewHolder_ViewBinding(VideoFoldersAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the row layout lacks the id, so the layout used for rows must contain
    // all four views.
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", AspectImageView.class);
    target.txtBucketName = Utils.findRequiredViewAsType(source, R.id.txt_bucket_name, "field 'txtBucketName'", TextView.class);
    target.txtTotalItemCount = Utils.findRequiredViewAsType(source, R.id.txt_total_item_count, "field 'txtTotalItemCount'", TextView.class);
    target.lbl = Utils.findRequiredViewAsType(source, R.id.lbl, "field 'lbl'", LabelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFoldersAdapter.ItemViewHolder target = this.target;
    // Unbinding twice throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCover = null;
    target.txtBucketName = null;
    target.txtTotalItemCount = null;
    target.lbl = null;
  }
}
