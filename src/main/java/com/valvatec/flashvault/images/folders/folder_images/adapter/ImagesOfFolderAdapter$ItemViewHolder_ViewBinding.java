/*
 * Binds the four widgets of one image cell to the fields of ImagesOfFolderAdapter.ItemViewHolder.
 * Each widget is looked up by id under the cell's root view, and binding fails if any is missing
 * or has another type. unbind clears the same four fields and may run only once, because it nulls
 * target and throws on a second call.
 */
package com.valvatec.flashvault.images.folders.folder_images.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvatec.flashvault.R;
import com.valvatec.flashvault.utils.AspectImageView;
import com.flyco.labelview.LabelView;

public class ImagesOfFolderAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ImagesOfFolderAdapter.ItemViewHolder target;

  /**
   * source is the inflated cell view the holder wraps, so ids resolve within that one cell rather
   * than across the list.
   */
  @UiThread
  public ImagesOfFolderAdapter$ItemViewHolder_ViewBinding(ImagesOfFolderAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", AspectImageView.class);
    target.chkSelect = Utils.findRequiredViewAsType(source, R.id.chk_select, "field 'chkSelect'", CheckBox.class);
    target.rlSelect = Utils.findRequiredViewAsType(source, R.id.rl_select, "field 'rlSelect'", RelativeLayout.class);
    target.lbl = Utils.findRequiredViewAsType(source, R.id.lbl, "field 'lbl'", LabelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagesOfFolderAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCover = null;
    target.chkSelect = null;
    target.rlSelect = null;
    target.lbl = null;
  }
}
