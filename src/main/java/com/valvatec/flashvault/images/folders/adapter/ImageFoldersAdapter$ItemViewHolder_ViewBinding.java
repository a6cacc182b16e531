/*
 * Looks up the four views of one folder row under the given item view and stores them in the
 * holder's fields. The lookup fails if any id is missing from the row layout. unbind later nulls
 * those fields and the stored target.
 */
package com.valvatec.flashvault.images.folders.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvatec.flashvault.R;
import com.valvatec.flashvault.utils.AspectImageView;
import com.flyco.labelview.LabelView;

public class ImageFoldersAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ImageFoldersAdapter.ItemViewHolder target;

  @UiThread
  public ImageFoldersAdapter$ItemViewHolder_ViewBinding(ImageFoldersAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", AspectImageView.class);
    target.txtBucketName = Utils.findRequiredViewAsType(source, R.id.txt_bucket_name, "field 'txtBucketName'", TextView.class);
    target.txtTotalItemCount = Utils.findRequiredViewAsType(source, R.id.txt_total_item_count, "field 'txtTotalItemCount'", TextView.class);
    target.lbl = Utils.findRequiredViewAsType(source, R.id.lbl, "field 'lbl'", LabelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageFoldersAdapter.ItemViewHolder target = this.target;
    // The target is nulled just below, so this check lets only the first unbind succeed and makes
    // any later call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCover = null;
    target.txtBucketName = null;
    target.txtTotalItemCount = null;
    target.lbl = null;
  }
}
