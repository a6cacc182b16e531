/*
 * Connects ImagesOfFolderActivity's view fields to views in its layout and routes clicks on five
 * of those views to the activity's single onViewClicked method. That method must tell the views
 * apart by the view it is passed. Construction looks up each required view from the given root and
 * fails at once if an id is absent or has the wrong type. unbind later nulls the fields and
 * detaches the listeners. The clickable views are also held in private fields here, because unbind
 * still needs them after the activity's fields have been cleared.
 */
package com.valvatec.flashvault.images.folders.folder_images;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvatec.flashvault.R;
import com.valvatec.flashvault.utils.GridRecyclerView;

public class ImagesOfFolderActivity_ViewBinding implements Unbinder {
  private ImagesOfFolderActivity target;

  /**
   * Copies of the clickable views, held so unbind can remove their listeners after the activity's
   * own fields are nulled.
   */
  private View imgFilterView;

  private View imgBackView;

  private View chkSelectView;

  private View rlLockView;

  /**
   * txt_allow is bound for its click only, so this is its sole reference.
   */
  private View txtAllowView;

  /**
   * Uses the window's decor view as the search root, so the activity must have set its content
   * view before this runs.
   */
  @UiThread
  public ImagesOfFolderActivity_ViewBinding(ImagesOfFolderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImagesOfFolderActivity_ViewBinding(final ImagesOfFolderActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_filter, "field 'imgFilter' and method 'onViewClicked'");
    target.imgFilter = Utils.castView(view, R.id.img_filter, "field 'imgFilter'", ImageView.class);
    imgFilterView = view;
    // ButterKnife's debouncing listener ignores clicks from any debounced view until a re-enable
    // step it posts to the main thread has run. As a result, rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", GridRecyclerView.class);
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chk_select, "field 'chkSelect' and method 'onViewClicked'");
    target.chkSelect = Utils.castView(view, R.id.chk_select, "field 'chkSelect'", CheckBox.class);
    chkSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_lock, "field 'rlLock' and method 'onViewClicked'");
    target.rlLock = Utils.castView(view, R.id.rl_lock, "field 'rlLock'", RelativeLayout.class);
    rlLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearAction = Utils.findRequiredViewAsType(source, R.id.linear_action, "field 'linearAction'", LinearLayout.class);
    target.adViewContainer = Utils.findRequiredViewAsType(source, R.id.adViewContainer, "field 'adViewContainer'", LinearLayout.class);
    // Required even though no field holds it. A missing txt_allow id throws here just as a missing
    // field view would.
    view = Utils.findRequiredView(source, R.id.txt_allow, "method 'onViewClicked'");
    txtAllowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws because the first call sets target to null. All eleven fields bound in
   * the constructor are cleared, then each of the five click listeners is removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    ImagesOfFolderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.imgFilter = null;
    target.imgBack = null;
    target.recyclerView = null;
    target.viewAnimator = null;
    target.swipe = null;
    target.txtError = null;
    target.chkSelect = null;
    target.rlLock = null;
    target.linearAction = null;
    target.adViewContainer = null;

    imgFilterView.setOnClickListener(null);
    imgFilterView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    chkSelectView.setOnClickListener(null);
    chkSelectView = null;
    rlLockView.setOnClickListener(null);
    rlLockView = null;
    txtAllowView.setOnClickListener(null);
    txtAllowView = null;
  }
}
