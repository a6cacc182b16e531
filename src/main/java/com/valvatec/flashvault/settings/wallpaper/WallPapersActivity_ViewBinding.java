/*
 * Binds WallPapersActivity's view fields by id, routes clicks on rl_wallpaper and img_back to
 * onViewClicked, and undoes all of it in unbind. The one-argument constructor binds against the
 * window's decor view, so the activity's layout must already be set.
 */
package com.valvatec.flashvault.settings.wallpaper;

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

public class WallPapersActivity_ViewBinding implements Unbinder {
  private WallPapersActivity target;

  private View rlWallpaperView;
  private View imgBackView;

  @UiThread
  public WallPapersActivity_ViewBinding(WallPapersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WallPapersActivity_ViewBinding(final WallPapersActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, so a layout that drops one of these ids fails here at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", GridRecyclerView.class);
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    // rl_wallpaper is both a field and a click target, so the view is found once, cast, and kept
    // in rlWallpaperView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.rl_wallpaper, "field 'rlWallpaper' and method 'onViewClicked'");
    target.rlWallpaper = Utils.castView(view, R.id.rl_wallpaper, "field 'rlWallpaper'", RelativeLayout.class);
    rlWallpaperView = view;
    // DebouncingOnClickListener drops clicks that follow one another in quick succession, so a
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearAction = Utils.findRequiredViewAsType(source, R.id.linear_action, "field 'linearAction'", LinearLayout.class);
    // img_back has no field; only its listener is set, and the view is kept so unbind can clear
    // it.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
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
    WallPapersActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.viewAnimator = null;
    target.swipe = null;
    target.rlWallpaper = null;
    target.linearAction = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // classes set in the constructor.
    rlWallpaperView.setOnClickListener(null);
    rlWallpaperView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
