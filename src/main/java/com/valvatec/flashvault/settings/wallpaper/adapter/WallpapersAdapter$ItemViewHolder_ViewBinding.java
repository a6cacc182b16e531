/*
 * Fills an ItemViewHolder's imgCover, chkSelect and rlSelect fields from its row view, failing at
 * bind time if any id is absent or has the wrong type, and nulls them again in unbind.
 */
package com.valvatec.flashvault.settings.wallpaper.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvatec.flashvault.R;
import com.valvatec.flashvault.utils.AspectImageView;

public class WallpapersAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private WallpapersAdapter.ItemViewHolder target;

  @UiThread
  public WallpapersAdapter$ItemViewHolder_ViewBinding(WallpapersAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", AspectImageView.class);
    target.chkSelect = Utils.findRequiredViewAsType(source, R.id.chk_select, "field 'chkSelect'", CheckBox.class);
    target.rlSelect = Utils.findRequiredViewAsType(source, R.id.rl_select, "field 'rlSelect'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WallpapersAdapter.ItemViewHolder target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCover = null;
    target.chkSelect = null;
    target.rlSelect = null;
  }
}
