/*
 * Finds the views of the locked video folders screen under a root view, stores six of them in the
 * activity's fields, and routes taps on four views to the activity's single onViewClicked(View)
 * handler. The clickable views are also kept here so that unbind can detach their listeners.
 * Binding runs once, in the constructor. unbind clears the view fields, detaches the listeners and
 * drops the activity reference, so a second unbind call throws.
 */
package com.valvatec.flashvault.videos.locked_folders;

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

public class VideoFoldersLockedActivity_ViewBinding implements Unbinder {
  private VideoFoldersLockedActivity target;

  private View view7f0800ba;

  private View view7f0800e6;

  private View view7f0801e9;

  private View view7f0800ec;

  @UiThread
  public VideoFoldersLockedActivity_ViewBinding(VideoFoldersLockedActivity target) {
    // Uses the window's decor view as the search root, so the activity must already have set its
    // content view or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoFoldersLockedActivity_ViewBinding(final VideoFoldersLockedActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the id is absent or the view has another type,
    // rather than leaving a null field that fails later.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", GridRecyclerView.class);
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
    // The create-folder button is both a field and a click source, so it is looked up once and
    // then cast, keeping the same View for the listener and for unbinding.
    view = Utils.findRequiredView(source, R.id.fab_create_folder, "field 'fabCreateFolder' and method 'onViewClicked'");
    target.fabCreateFolder = Utils.castView(view, R.id.fab_create_folder, "field 'fabCreateFolder'", FloatingActionButton.class);
    view7f0800ba = view;
    // The debouncing listener drops a rapid repeat tap, so one quick double tap calls
    // onViewClicked only once. The handler must tell the four views apart by the View it is
    // passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Back, allow and filter have no field on the activity; the references below exist only so
    // unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view7f0800e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_allow, "method 'onViewClicked'");
    view7f0801e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_filter, "method 'onViewClicked'");
    view7f0800ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFoldersLockedActivity target = this.target;
    // A target of null means unbind already ran; clearing it first makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.recyclerView = null;
    target.viewAnimator = null;
    target.swipe = null;
    target.txtError = null;
    target.fabCreateFolder = null;

    // Removing each listener drops the anonymous class's hold on the activity, so the activity is
    // not kept alive by its views.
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
