/*
 * Looks up the four views of one app row by id inside the row view, casts each to its widget type
 * and stores it in the holder, failing at once if any id is absent. unbind clears them again.
 */
package com.valvatec.flashvault.settings.flip_down.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvatec.flashvault.R;

public class FlipDownAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private FlipDownAdapter.ItemViewHolder target;

  @UiThread
  public FlipDownAdapter$ItemViewHolder_ViewBinding(FlipDownAdapter.ItemViewHolder target,
      View source) {
    // The holder is kept so that unbind can later clear exactly these fields.
    this.target = target;

    target.imgAppIcon = Utils.findRequiredViewAsType(source, R.id.img_app_icon, "field 'imgAppIcon'", ImageView.class);
    target.txtAppName = Utils.findRequiredViewAsType(source, R.id.txt_app_name, "field 'txtAppName'", TextView.class);
    target.chkSelect = Utils.findRequiredViewAsType(source, R.id.chk_select, "field 'chkSelect'", CheckBox.class);
    target.rlSelect = Utils.findRequiredViewAsType(source, R.id.rl_select, "field 'rlSelect'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlipDownAdapter.ItemViewHolder target = this.target;
    // Nulling the holder below makes unbind a one-time call, so a second call throws here instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAppIcon = null;
    target.txtAppName = null;
    target.chkSelect = null;
    target.rlSelect = null;
  }
}
