/*
 * Butter Knife binding for VideosLockedActivity. The constructor looks up each view by id in the
 * layout, writes it into the activity's fields, and routes seven clickable views to the activity's
 * single onViewClicked handler. unbind reverses this by nulling the fields and detaching the
 * listeners, and it can run only once per binding.
 */
package com.valvatec.flashvault.videos.locked_folders.locked_folder_videos;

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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.joaquimley.faboptions.FabOptions;

public class VideosLockedActivity_ViewBinding implements Unbinder {
  private VideosLockedActivity target;

  /**
   * Clickable views are kept here, separately from the activity's fields, so unbind can remove
   * their listeners after the activity fields are cleared.
   */
  private View imgBackView;

  private View imgFilterView;

  private View chkSelectView;

  private View fabShareView;

  private View fabDeleteView;

  private View rlLockView;

  private View txtAllowView;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity's content
   * view is set or the required lookups fail.
   */
  @UiThread
  public VideosLockedActivity_ViewBinding(VideosLockedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideosLockedActivity_ViewBinding(final VideosLockedActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw an exception carrying the quoted description if the id is absent or
    // the view has another type, so none of the bound views may be missing from the layout.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // Debouncing listeners share one enabled flag that is reset by a post to the main thread, so a
    // fast double tap on any bound view reaches onViewClicked once. That handler must tell the
    // views apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_filter, "field 'imgFilter' and method 'onViewClicked'");
    target.imgFilter = Utils.castView(view, R.id.img_filter, "field 'imgFilter'", ImageView.class);
    imgFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // recyclerView, viewAnimator, swipe and txtError are only looked up and assigned; no listener
    // is attached to them here.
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
    view = Utils.findRequiredView(source, R.id.fab_share, "field 'fabShare' and method 'onViewClicked'");
    target.fabShare = Utils.castView(view, R.id.fab_share, "field 'fabShare'", FloatingActionButton.class);
    fabShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_delete, "field 'fabDelete' and method 'onViewClicked'");
    target.fabDelete = Utils.castView(view, R.id.fab_delete, "field 'fabDelete'", FloatingActionButton.class);
    fabDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fabOptions = Utils.findRequiredViewAsType(source, R.id.fab_options, "field 'fabOptions'", FabOptions.class);
    // rl_lock is both a field and a click target, so like the other clickable views it is found
    // first and then cast to its type.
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
    // txt_allow gets only a click listener and no activity field, so the activity reaches it
    // solely through onViewClicked.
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
   * Clearing target first makes a second call throw instead of nulling the fields twice. CallSuper
   * requires any subclass that overrides this to call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    VideosLockedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.imgBack = null;
    target.imgFilter = null;
    target.recyclerView = null;
    target.viewAnimator = null;
    target.swipe = null;
    target.txtError = null;
    target.chkSelect = null;
    target.fabShare = null;
    target.fabDelete = null;
    target.fabOptions = null;
    target.rlLock = null;
    target.linearAction = null;
    target.adViewContainer = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so views that
    // outlive the binding no longer keep the activity reachable.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgFilterView.setOnClickListener(null);
    imgFilterView = null;
    chkSelectView.setOnClickListener(null);
    chkSelectView = null;
    fabShareView.setOnClickListener(null);
    fabShareView = null;
    fabDeleteView.setOnClickListener(null);
    fabDeleteView = null;
    rlLockView.setOnClickListener(null);
    rlLockView = null;
    txtAllowView.setOnClickListener(null);
    txtAllowView = null;
  }
}
