/*
 * Connects MainActivity's fields to views in the given root and sends taps on the three tile
 * layouts to onViewClicked through debouncing click listeners. unbind clears the fields and
 * listeners again, and it may run only once per binding.
 */
package com.valvatec.flashvault;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private MainActivity target;

  /**
   * The tile views are kept so unbind can remove their click listeners after the activity's fields
   * are cleared.
   */
  private View relativeImagesView;

  private View relativeVideosView;

  private View relativeSettingsView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // findRequiredView throws if the id is absent, with a message naming both the field and the
    // click method that needed it.
    view = Utils.findRequiredView(source, R.id.relative_images, "field 'relativeImages' and method 'onViewClicked'");
    target.relativeImages = Utils.castView(view, R.id.relative_images, "field 'relativeImages'", RelativeLayout.class);
    relativeImagesView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat taps, so one tap does not open a
    // destination twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_videos, "field 'relativeVideos' and method 'onViewClicked'");
    target.relativeVideos = Utils.castView(view, R.id.relative_videos, "field 'relativeVideos'", RelativeLayout.class);
    relativeVideosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_settings, "field 'relativeSettings' and method 'onViewClicked'");
    target.relativeSettings = Utils.castView(view, R.id.relative_settings, "field 'relativeSettings'", RelativeLayout.class);
    relativeSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Calling unbind twice fails here instead of dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.relativeImages = null;
    target.relativeVideos = null;
    target.relativeSettings = null;
    target.rootLayout = null;

    relativeImagesView.setOnClickListener(null);
    relativeImagesView = null;
    relativeVideosView.setOnClickListener(null);
    relativeVideosView = null;
    relativeSettingsView.setOnClickListener(null);
    relativeSettingsView = null;
  }
}
