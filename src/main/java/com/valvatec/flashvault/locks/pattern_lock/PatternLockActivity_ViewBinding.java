/*
 * Connects PatternLockActivity's view fields and its forgot-pattern click handler to the views in
 * the activity's layout, and undoes these links on unbind. The constructor looks up each id,
 * stores the view in the matching field and attaches a click listener. unbind clears those fields
 * and the listener so the activity's views are no longer referenced.
 */
package com.valvatec.flashvault.locks.pattern_lock;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andrognito.patternlockview.PatternLockView;
import com.valvatec.flashvault.R;

public class PatternLockActivity_ViewBinding implements Unbinder {
  private PatternLockActivity target;

  private View txtForgotPatternView;

  @UiThread
  public PatternLockActivity_ViewBinding(PatternLockActivity target) {
    // With only the activity given, the window's decor view is used as the root, so every id in
    // the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatternLockActivity_ViewBinding(final PatternLockActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception that names the field if the id is missing or the view
    // has a different type.
    target.patternLockView = Utils.findRequiredViewAsType(source, R.id.pattern_lock_view, "field 'patternLockView'", PatternLockView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.textureView = Utils.findRequiredViewAsType(source, R.id.textureView, "field 'textureView'", TextureView.class);
    view = Utils.findRequiredView(source, R.id.txt_forgot_pattern, "method 'onViewClicked'");
    txtForgotPatternView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap opens the security
    // questions screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PatternLockActivity target = this.target;
    // A second unbind call throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.patternLockView = null;
    target.rootLayout = null;
    target.imgBack = null;
    target.textureView = null;

    // The click listener is removed before the reference is dropped, so the view no longer points
    // back to the activity.
    txtForgotPatternView.setOnClickListener(null);
    txtForgotPatternView = null;
  }
}
