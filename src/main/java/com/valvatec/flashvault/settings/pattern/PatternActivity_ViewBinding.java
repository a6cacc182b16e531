/*
 * Connects PatternActivity's bound fields and back-button handler to the views in its layout, and
 * later undoes that connection. The one-argument constructor searches the activity's decor view.
 * The two-argument one looks up each required id, failing if a view is missing or of the wrong
 * type, and sends clicks on img_back through a debouncing listener to onViewClicked. unbind clears
 * the fields and the listener and may run only once.
 */
package com.valvatec.flashvault.settings.pattern;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andrognito.patternlockview.PatternLockView;
import com.valvatec.flashvault.R;

public class PatternActivity_ViewBinding implements Unbinder {
  private PatternActivity target;

  /**
   * Kept so unbind can remove the click listener from the back button.
   */
  private View viewImgBack;

  @UiThread
  public PatternActivity_ViewBinding(PatternActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatternActivity_ViewBinding(final PatternActivity target, View source) {
    this.target = target;

    View view;
    target.patternLockView = Utils.findRequiredViewAsType(source, R.id.pattern_lock_view, "field 'patternLockView'", PatternLockView.class);
    target.txtMsg = Utils.findRequiredViewAsType(source, R.id.txt_msg, "field 'txtMsg'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PatternActivity target = this.target;
    // A second unbind throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.patternLockView = null;
    target.txtMsg = null;
    target.txtTitle = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
