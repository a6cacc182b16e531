/*
 * Fills a folder row holder's four view fields from the row view it is given, and clears them
 * again in unbind. unbind may run only once, because the second call finds no target and throws.
 */
package com.valvatec.flashvault.videos.locked_folders.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvatec.flashvault.R;
import com.valvatec.flashvault.utils.AspectImageView;

public class VideoFoldersLockedAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private VideoFoldersLockedAdapter.ItemViewHolder target;

  @UiThread
  public VideoFoldersLockedAdapter$ItemViewHolder_ViewBinding(
      VideoFoldersLockedAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // The cover must be an AspectImageView; a plain ImageView under img_cover fails the type check
    // when the row is bound.
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", AspectImageView.class);
    target.txtBucketName = Utils.findRequiredViewAsType(source, R.id.txt_bucket_name, "field 'txtBucketName'", TextView.class);
    target.txtTotalItemCount = Utils.findRequiredViewAsType(source, R.id.txt_total_item_count, "field 'txtTotalItemCount'", TextView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFoldersLockedAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing fields makes a repeated unbind throw at the check above.
    this.target = null;

    target.imgCover = null;
    target.txtBucketName = null;
    target.txtTotalItemCount = null;
    target.imgMore = null;
  }
}
