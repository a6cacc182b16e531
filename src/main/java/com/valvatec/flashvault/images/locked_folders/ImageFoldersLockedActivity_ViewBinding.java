/*
 * Binds the views of the activity's layout to its fields and routes clicks to it. The constructor
 * looks up each view by id, sets six fields and attaches a debouncing click listener to four
 * views. All four listeners call the activity's single onViewClicked, which has to tell them apart
 * by the view it receives. unbind reverses this by clearing the fields and listeners, and can run
 * only once per binding.
 */
package com.valvatec.flashvault.images.locked_folders;

import android.view.View;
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

public class ImageFoldersLockedActivity_ViewBinding implements Unbinder {
  private ImageFoldersLockedActivity target;

  /**
   * Each of the four view fields keeps one clickable view so that unbind can remove its listener
   * later.
   */
  private View view7f0800ba;

  private View view7f0800e6;

  private View view7f0801e9;

  private View view7f0800ec;

  @UiThread
  public ImageFoldersLockedActivity_ViewBinding(ImageFoldersLockedActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageFoldersLockedActivity_ViewBinding(final ImageFoldersLockedActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or the view has another type; the quoted text
    // names the field in that error.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", GridRecyclerView.class);
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
    // The create-folder button is both a field and a click target, so it is found once, cast for
    // the field and kept for its listener.
    view = Utils.findRequiredView(source, R.id.fab_create_folder, "field 'fabCreateFolder' and method 'onViewClicked'");
    target.fabCreateFolder = Utils.castView(view, R.id.fab_create_folder, "field 'fabCreateFolder'", FloatingActionButton.class);
    view7f0800ba = view;
    // The debouncing listener drops a click that follows too soon after another, so rapid taps
    // reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back, allow and filter have no fields; they are bound only so their clicks reach
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view7f0800e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_allow, "method 'onViewClicked'");
    view7f0801e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_filter, "method 'onViewClicked'");
    view7f0800ec = view;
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
    ImageFoldersLockedActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.recyclerView = null;
    target.viewAnimator = null;
    target.swipe = null;
    target.txtError = null;
    target.fabCreateFolder = null;

    // Detaching listeners drops the anonymous classes that hold the activity, so the views stop
    // referencing it.
    view7f0800ba.setOnClickListener(null);
    view7f0800ba = null;
    view7f0800e6.setOnClickListener(null);
    view7f0800e6 = null;
    view7f0801e9.setOnClickListener(null);
    view7f0801e9 = null;
    view7f0800ec.setOnClickListener(null);
    view7f0800ec = null;
  }
}
