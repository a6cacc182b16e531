/*
 * Connects the views of a FlipDownActivity to its fields and click handler, and disconnects them
 * again. The constructor finds each view by id under the given root and throws if a required view
 * is missing or of the wrong type. It sends clicks on rl_app and img_back to onViewClicked. unbind
 * nulls the six view fields and removes both listeners, and this object can be unbound only once.
 */
package com.valvatec.flashvault.settings.flip_down;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public class FlipDownActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second call is detected.
   */
  private FlipDownActivity target;

  /**
   * These two fields keep the clicked views only so that unbind can remove their listeners.
   */
  private View view7f080182;

  private View view7f0800e6;

  @UiThread
  public FlipDownActivity_ViewBinding(FlipDownActivity target) {
    // Uses the window's decor view as the root, so this constructor must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlipDownActivity_ViewBinding(final FlipDownActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", GridRecyclerView.class);
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.switchFlipDown = Utils.findRequiredViewAsType(source, R.id.switch_flip_down, "field 'switchFlipDown'", LabeledSwitch.class);
    // rl_app is both a field and a click target, so it is looked up once, cast for the field, and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.rl_app, "field 'rlApp' and method 'onViewClicked'");
    target.rlApp = Utils.castView(view, R.id.rl_app, "field 'rlApp'", RelativeLayout.class);
    view7f080182 = view;
    // ButterKnife's debouncing listener drops rapid repeat taps, so onViewClicked runs once per
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearAction = Utils.findRequiredViewAsType(source, R.id.linear_action, "field 'linearAction'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view7f0800e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FlipDownActivity target = this.target;
    // A second unbind throws instead of clearing views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.viewAnimator = null;
    target.swipe = null;
    target.switchFlipDown = null;
    target.rlApp = null;
    target.linearAction = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    view7f080182.setOnClickListener(null);
    view7f080182 = null;
    view7f0800e6.setOnClickListener(null);
    view7f0800e6 = null;
  }
}
