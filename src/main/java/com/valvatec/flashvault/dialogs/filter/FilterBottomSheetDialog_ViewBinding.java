/*
 * Binds the filter dialog's views and click handling. The constructor looks up each required view
 * in the inflated layout, assigns it to the matching dialog field and routes clicks on apply,
 * clear and both order rows to onViewClicked. unbind reverses this by nulling the fields and
 * removing the listeners. It may run only once per binding.
 */
package com.valvatec.flashvault.dialogs.filter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvatec.flashvault.R;

public class FilterBottomSheetDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks this binding as released.
   */
  private FilterBottomSheetDialog target;

  /**
   * These views are kept only so unbind can remove their click listeners. txtClearView has no
   * matching dialog field.
   */
  private View txtApplyView;
  private View relativeAscView;
  private View relativeDescView;
  private View txtClearView;

  @UiThread
  public FilterBottomSheetDialog_ViewBinding(final FilterBottomSheetDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has another type, so
    // the layout and the fields must stay in step.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_apply, "field 'txtApply' and method 'onViewClicked'");
    target.txtApply = Utils.castView(view, R.id.txt_apply, "field 'txtApply'", TextView.class);
    txtApplyView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on apply calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtAsc = Utils.findRequiredViewAsType(source, R.id.txt_asc, "field 'txtAsc'", TextView.class);
    target.chkAsc = Utils.findRequiredViewAsType(source, R.id.chk_asc, "field 'chkAsc'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.relative_asc, "field 'relativeAsc' and method 'onViewClicked'");
    target.relativeAsc = Utils.castView(view, R.id.relative_asc, "field 'relativeAsc'", RelativeLayout.class);
    relativeAscView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
    target.chkDesc = Utils.findRequiredViewAsType(source, R.id.chk_desc, "field 'chkDesc'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.relative_desc, "field 'relativeDesc' and method 'onViewClicked'");
    target.relativeDesc = Utils.castView(view, R.id.relative_desc, "field 'relativeDesc'", RelativeLayout.class);
    relativeDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Clear has a click handler but no field, so only its view is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.txt_clear, "method 'onViewClicked'");
    txtClearView = view;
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
    FilterBottomSheetDialog target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.recyclerView = null;
    target.txtApply = null;
    target.txtAsc = null;
    target.chkAsc = null;
    target.relativeAsc = null;
    target.txtDesc = null;
    target.chkDesc = null;
    target.relativeDesc = null;

    // The anonymous listeners capture the dialog, so removing them stops the views from keeping it
    // reachable.
    txtApplyView.setOnClickListener(null);
    txtApplyView = null;
    relativeAscView.setOnClickListener(null);
    relativeAscView = null;
    relativeDescView.setOnClickListener(null);
    relativeDescView = null;
    txtClearView.setOnClickListener(null);
    txtClearView = null;
  }
}
