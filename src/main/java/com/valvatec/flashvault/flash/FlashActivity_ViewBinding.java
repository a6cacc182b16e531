/*
 * Binds FlashActivity's view fields to views in its layout and wires the settings image to
 * onViewClicked; unbind undoes both. The single-argument constructor searches from the window's
 * decor view. Each lookup throws an exception naming the field if the id is missing or the view
 * has another type, so binding must follow setContentView, as it does in onCreate.
 */
package com.valvatec.flashvault.flash;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvatec.flashvault.R;

public class FlashActivity_ViewBinding implements Unbinder {
  private FlashActivity target;

  /**
   * Keeps the settings view so unbind can clear its click listener after the target's fields are
   * nulled.
   */
  private View view7f080103;

  @UiThread
  public FlashActivity_ViewBinding(FlashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlashActivity_ViewBinding(final FlashActivity target, View source) {
    this.target = target;

    View view;
    target.rlDisplay = Utils.findRequiredViewAsType(source, R.id.rl_display, "field 'rlDisplay'", RelativeLayout.class);
    target.imgFlashBack = Utils.findRequiredViewAsType(source, R.id.img_flash_back, "field 'imgFlashBack'", ImageView.class);
    target.imgFlashBtn = Utils.findRequiredViewAsType(source, R.id.img_flash_btn, "field 'imgFlashBtn'", ImageView.class);
    target.imgFlashBackScreenLight = Utils.findRequiredViewAsType(source, R.id.img_flash_back_screen_light, "field 'imgFlashBackScreenLight'", ImageView.class);
    target.imgFlashBtnScreenLight = Utils.findRequiredViewAsType(source, R.id.img_flash_btn_screen_light, "field 'imgFlashBtnScreenLight'", ImageView.class);
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
    target.rbScreenLight = Utils.findRequiredViewAsType(source, R.id.rb_screen_light, "field 'rbScreenLight'", RadioButton.class);
    target.rbTorchLight = Utils.findRequiredViewAsType(source, R.id.rb_torch_light, "field 'rbTorchLight'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.img_settings, "field 'imgSettings' and method 'onViewClicked'");
    target.imgSettings = Utils.castView(view, R.id.img_settings, "field 'imgSettings'", ImageView.class);
    view7f080103 = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FlashActivity target = this.target;
    // A second call to unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlDisplay = null;
    target.imgFlashBack = null;
    target.imgFlashBtn = null;
    target.imgFlashBackScreenLight = null;
    target.imgFlashBtnScreenLight = null;
    target.rgType = null;
    target.rbScreenLight = null;
    target.rbTorchLight = null;
    target.imgSettings = null;

    // Removing the listener drops the view's reference back to the activity held through target.
    view7f080103.setOnClickListener(null);
    view7f080103 = null;
  }
}
