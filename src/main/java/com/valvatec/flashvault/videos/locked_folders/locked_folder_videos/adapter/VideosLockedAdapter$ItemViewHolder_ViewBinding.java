/*
 * Butter Knife binding for one grid cell of the locked-video list. It copies four required child
 * views of the inflated row into the ItemViewHolder's fields and clears them again on unbind.
 */
package com.valvatec.flashvault.videos.locked_folders.locked_folder_videos.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvatec.flashvault.R;
import com.valvatec.flashvault.utils.AspectImageView;

public class VideosLockedAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private VideosLockedAdapter.ItemViewHolder target;

  @UiThread
  public VideosLockedAdapter$ItemViewHolder_ViewBinding(VideosLockedAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row lacks the id or the view has another type, so the row layout
    // must contain all four views.
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", AspectImageView.class);
    target.chkSelect = Utils.findRequiredViewAsType(source, R.id.chk_select, "field 'chkSelect'", CheckBox.class);
    target.rlSelect = Utils.findRequiredViewAsType(source, R.id.rl_select, "field 'rlSelect'", RelativeLayout.class);
    target.imgPlay = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'imgPlay'", ImageView.class);
  }

  /**
   * A second call throws, because target is cleared before the fields are nulled.
   */
  @Override
  @CallSuper
  public void unbind() {
    VideosLockedAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCover = null;
    target.chkSelect = null;
    target.rlSelect = null;
    target.imgPlay = null;
  }
}
