/*
 * Binds the four child views of one folder row to an ItemViewHolder's fields and clears them on
 * unbind. ButterKnife.bind in the holder's constructor runs this constructor. Each lookup throws
 * if its id is missing from the inflated row or has the wrong type.
 */
package com.valvatec.flashvault.images.locked_folders.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvatec.flashvault.R;
import com.valvatec.flashvault.utils.AspectImageView;

public class ImageFoldersLockedAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ImageFoldersLockedAdapter.ItemViewHolder target;

  /**
   * The source is the row view inflated by the adapter, so ids are searched only within that row.
   */
  @UiThread
  public ImageFoldersLockedAdapter$ItemViewHolder_ViewBinding(
      ImageFoldersLockedAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", AspectImageView.class);
    target.txtBucketName = Utils.findRequiredViewAsType(source, R.id.txt_bucket_name, "field 'txtBucketName'", TextView.class);
    target.txtTotalItemCount = Utils.findRequiredViewAsType(source, R.id.txt_total_item_count, "field 'txtTotalItemCount'", TextView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageFoldersLockedAdapter.ItemViewHolder target = this.target;
    // Clearing target first makes a repeated unbind throw here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCover = null;
    target.txtBucketName = null;
    target.txtTotalItemCount = null;
    target.imgMore = null;
  }
}
