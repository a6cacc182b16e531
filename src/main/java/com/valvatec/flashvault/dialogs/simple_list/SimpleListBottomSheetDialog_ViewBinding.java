/*
 * ButterKnife binding for the simple list bottom sheet. The constructor looks up txt_title and
 * recyclerView in the inflated view and assigns them straight into the dialog's fields, and unbind
 * sets them back to null. Each binding can be unbound only once.
 */
package com.valvatec.flashvault.dialogs.simple_list;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvatec.flashvault.R;

/**
 * Created by ButterKnife.bind in onCreateView. It binds the title and the list; there are no click
 * bindings.
 */
public class SimpleListBottomSheetDialog_ViewBinding implements Unbinder {
  private SimpleListBottomSheetDialog target;

  @UiThread
  public SimpleListBottomSheetDialog_ViewBinding(SimpleListBottomSheetDialog target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field when the view is missing or has another type,
    // so a layout change fails at bind time.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleListBottomSheetDialog target = this.target;
    // A second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.recyclerView = null;
  }
}
