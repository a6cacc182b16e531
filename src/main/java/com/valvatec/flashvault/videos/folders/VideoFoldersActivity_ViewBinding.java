/*
 * Connects a VideoFoldersActivity to its layout by assigning its title, grid list, animator,
 * swipe-refresh and error views, and routes clicks on the back, filter and allow views to the
 * activity's one onViewClicked method. The constructor looks up every view from a source view,
 * which is the window's decor view by default. It keeps the three clickable views so that unbind
 * can detach their listeners. unbind clears every field it set and may run only once.
 */
package com.valvatec.flashvault.videos.folders;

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

public class VideoFoldersActivity_ViewBinding implements Unbinder {
  private VideoFoldersActivity target;

  private View view7f0800e6;

  private View view7f0800ec;

  private View view7f0801e9;

  @UiThread
  public VideoFoldersActivity_ViewBinding(VideoFoldersActivity target) {
    // The one-argument form searches the whole window, so the activity's content view must already
    // be set or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoFoldersActivity_ViewBinding(final VideoFoldersActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", GridRecyclerView.class);
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
    // All three click targets share target.onViewClicked, so that method has to tell them apart by
    // the clicked view; DebouncingOnClickListener ignores a repeat click that arrives before the
    // pending one is handled.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view7f0800e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_filter, "method 'onViewClicked'");
    view7f0800ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_allow, "method 'onViewClicked'");
    view7f0801e9 = view;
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
    VideoFoldersActivity target = this.target;
    // A second unbind throws here, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.recyclerView = null;
    target.viewAnimator = null;
    target.swipe = null;
    target.txtError = null;

    // Clearing the listeners matters because each anonymous listener still holds the activity
    // through the captured target.
    view7f0800e6.setOnClickListener(null);
    view7f0800e6 = null;
    view7f0800ec.setOnClickListener(null);
    view7f0800ec = null;
    view7f0801e9.setOnClickListener(null);
    view7f0801e9 = null;
  }
}
