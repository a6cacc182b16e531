/*
 * Connects an ImageFoldersActivity to its layout. The constructor looks up five required views and
 * stores them in the activity's fields. It also puts a debouncing click listener on three more
 * views, and each of these listeners calls the activity's onViewClicked. Those three views are
 * kept so unbind can remove their listeners later. unbind also nulls every field it set, and it
 * can succeed only once.
 */
package com.valvatec.flashvault.images.folders;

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

public class ImageFoldersActivity_ViewBinding implements Unbinder {
  private ImageFoldersActivity target;

  private View view7f0800e6;

  private View view7f0800ec;

  private View view7f0801e9;

  @UiThread
  public ImageFoldersActivity_ViewBinding(ImageFoldersActivity target) {
    // The search starts at the window's decor view, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageFoldersActivity_ViewBinding(final ImageFoldersActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", GridRecyclerView.class);
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
    // All three click targets call the same onViewClicked, so the activity must tell them apart by
    // the view passed in. findRequiredView fails if the id is not in the layout.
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
    ImageFoldersActivity target = this.target;
    // target is cleared on the first call, so a second call throws here instead of returning
    // quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.recyclerView = null;
    target.viewAnimator = null;
    target.swipe = null;
    target.txtError = null;

    view7f0800e6.setOnClickListener(null);
    view7f0800e6 = null;
    view7f0800ec.setOnClickListener(null);
    view7f0800ec = null;
    view7f0801e9.setOnClickListener(null);
    view7f0801e9 = null;
  }
}
