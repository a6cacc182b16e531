/*
 * Wires FullScreenImagesActivity to its layout. It looks up the pager and counter text into the
 * activity's fields, and routes clicks on the close, left, right, share and delete views to
 * onViewClicked. The constructor does all the binding at once; unbind undoes it and may be called
 * only once.
 */
package com.valvatec.flashvault.images.full_screen_images;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvatec.flashvault.R;

public class FullScreenImagesActivity_ViewBinding implements Unbinder {
  private FullScreenImagesActivity target;

  /**
   * The clicked views are kept so that unbind can remove their listeners.
   */
  private View view2131230952;

  private View view2131230966;

  private View view2131230976;

  private View view2131230980;

  private View view2131230955;

  @UiThread
  public FullScreenImagesActivity_ViewBinding(FullScreenImagesActivity target) {
    // Binding against the window's decor view searches the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullScreenImagesActivity_ViewBinding(final FullScreenImagesActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a view that is missing from the layout, or of the wrong type, makes
    // binding fail at once rather than leaving a null field.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClicked'");
    view2131230952 = view;
    // Debouncing listeners drop a click that follows another before the main thread has moved on,
    // so a quick double tap on delete or share is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
    view2131230966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_right, "method 'onViewClicked'");
    view2131230976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "method 'onViewClicked'");
    view2131230980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delete, "method 'onViewClicked'");
    view2131230955 = view;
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
    FullScreenImagesActivity target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and listeners drops the references between the views and the activity, so
    // neither keeps the other reachable after unbind.
    target.viewPager = null;
    target.txt = null;

    view2131230952.setOnClickListener(null);
    view2131230952 = null;
    view2131230966.setOnClickListener(null);
    view2131230966 = null;
    view2131230976.setOnClickListener(null);
    view2131230976 = null;
    view2131230980.setOnClickListener(null);
    view2131230980 = null;
    view2131230955.setOnClickListener(null);
    view2131230955 = null;
  }
}
