/*
 * Binds PinLockActivity's fields to the views with matching ids and routes clicks on the
 * forgot-PIN text to onViewClicked. unbind undoes both. Every lookup is required, so a missing id
 * or a view of the wrong type throws rather than leaving a field null.
 */
package com.valvatec.flashvault.locks.pin_lock;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockView;
import com.valvatec.flashvault.R;

public class PinLockActivity_ViewBinding implements Unbinder {
  private PinLockActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View txtForgotPinView;

  @UiThread
  public PinLockActivity_ViewBinding(PinLockActivity target) {
    // With only the activity given, views are searched from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PinLockActivity_ViewBinding(final PinLockActivity target, View source) {
    this.target = target;

    View view;
    target.pinLockView = Utils.findRequiredViewAsType(source, R.id.pin_lock_view, "field 'pinLockView'", PinLockView.class);
    target.indicatorDots = Utils.findRequiredViewAsType(source, R.id.indicator_dots, "field 'indicatorDots'", IndicatorDots.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.txt_forgot_pin, "field 'txtForgotPin' and method 'onViewClicked'");
    target.txtForgotPin = Utils.castView(view, R.id.txt_forgot_pin, "field 'txtForgotPin'", TextView.class);
    txtForgotPinView = view;
    // The debouncing listener ignores further clicks until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.textureView = Utils.findRequiredViewAsType(source, R.id.textureView, "field 'textureView'", TextureView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PinLockActivity target = this.target;
    // A second call to unbind throws. The target reference is cleared first, then every bound
    // field and the listener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pinLockView = null;
    target.indicatorDots = null;
    target.rootLayout = null;
    target.imgBack = null;
    target.txtForgotPin = null;
    target.textureView = null;

    txtForgotPinView.setOnClickListener(null);
    txtForgotPinView = null;
  }
}
