/*
 * Looks up the screen's grid, view animator, swipe layout and switch by id, casts each and stores
 * it in the activity, failing at once if any is absent. It also routes clicks on the back image to
 * onViewClicked. unbind clears the fields and removes that click listener, and may run only once.
 */
package com.valvatec.flashvault.settings.intruder_selfie;

import android.view.View;
import android.widget.ViewAnimator;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvatec.flashvault.R;
import com.valvatec.flashvault.utils.GridRecyclerView;
import com.github.angads25.toggle.widget.LabeledSwitch;

public class IntruderSelfieActivity_ViewBinding implements Unbinder {
  private IntruderSelfieActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View view7f0800e6;

  @UiThread
  public IntruderSelfieActivity_ViewBinding(IntruderSelfieActivity target) {
    // Searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntruderSelfieActivity_ViewBinding(final IntruderSelfieActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", GridRecyclerView.class);
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.switchIntruderSelfie = Utils.findRequiredViewAsType(source, R.id.switch_intruder_selfie, "field 'switchIntruderSelfie'", LabeledSwitch.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view7f0800e6 = view;
    // The debouncing listener drops a click that comes too soon after another, so a fast double
    // tap calls onViewClicked once.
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
    IntruderSelfieActivity target = this.target;
    // Nulling the target below makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.viewAnimator = null;
    target.swipe = null;
    target.switchIntruderSelfie = null;

    // Removing the listener stops the back view from holding a reference to the activity after
    // unbinding.
    view7f0800e6.setOnClickListener(null);
    view7f0800e6 = null;
  }
}
