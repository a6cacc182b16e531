/*
 * Connects the views of VaultLunchSettingsActivity to its fields and sends clicks on the
 * change-count text, the three mode rows, the save text and the back image to onViewClicked. Each
 * clickable view is also kept in its own field so unbind can remove its listener. Views that are
 * only read are assigned to the activity fields without a listener. The one-argument constructor
 * binds against the activity's decor view, and unbind clears every field and may be called only
 * once.
 */
package com.valvatec.flashvault.settings.vault_launch;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvatec.flashvault.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public class VaultLunchSettingsActivity_ViewBinding implements Unbinder {
  private VaultLunchSettingsActivity target;

  /**
   * These six view fields, one per clickable view, exist only for unbinding.
   */
  private View view7f0801f0;

  private View view7f080178;

  private View view7f0801fe;

  private View view7f08016f;

  private View view7f08016e;

  private View view7f0800e6;

  @UiThread
  public VaultLunchSettingsActivity_ViewBinding(VaultLunchSettingsActivity target) {
    // Uses the decor view as the root, so ids are looked up through the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VaultLunchSettingsActivity_ViewBinding(final VaultLunchSettingsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView then checks the type, so a layout
    // mismatch fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.txt_change_number_of_tap, "field 'txtChangeNumberOfTap' and method 'onViewClicked'");
    target.txtChangeNumberOfTap = Utils.castView(view, R.id.txt_change_number_of_tap, "field 'txtChangeNumberOfTap'", TextView.class);
    view7f0801f0 = view;
    // Every listener forwards to the same onViewClicked, which switches on the view id. Debouncing
    // drops a click that arrives too soon after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkboxes, count field, expandable layout and hint texts get no listener; clicks on the
    // rows drive the selection instead.
    target.chkTap = Utils.findRequiredViewAsType(source, R.id.chk_tap, "field 'chkTap'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.relative_tap, "field 'relativeTap' and method 'onViewClicked'");
    target.relativeTap = Utils.castView(view, R.id.relative_tap, "field 'relativeTap'", RelativeLayout.class);
    view7f080178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNumberOfTap = Utils.findRequiredViewAsType(source, R.id.et_number_of_tap, "field 'etNumberOfTap'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_save_number_of_tap, "field 'txtSaveNumberOfTap' and method 'onViewClicked'");
    target.txtSaveNumberOfTap = Utils.castView(view, R.id.txt_save_number_of_tap, "field 'txtSaveNumberOfTap'", TextView.class);
    view7f0801fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.elTap = Utils.findRequiredViewAsType(source, R.id.el_tap, "field 'elTap'", ExpandableLayout.class);
    target.chkOnTwoFingerSingleTap = Utils.findRequiredViewAsType(source, R.id.chk_on_two_finger_single_tap, "field 'chkOnTwoFingerSingleTap'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.relative_on_two_finger_single_tap, "field 'relativeOnTwoFingerSingleTap' and method 'onViewClicked'");
    target.relativeOnTwoFingerSingleTap = Utils.castView(view, R.id.relative_on_two_finger_single_tap, "field 'relativeOnTwoFingerSingleTap'", RelativeLayout.class);
    view7f08016f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.chkOnThreeFingerSingleTap = Utils.findRequiredViewAsType(source, R.id.chk_on_three_finger_single_tap, "field 'chkOnThreeFingerSingleTap'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.relative_on_three_finger_single_tap, "field 'relativeOnThreeFingerSingleTap' and method 'onViewClicked'");
    target.relativeOnThreeFingerSingleTap = Utils.castView(view, R.id.relative_on_three_finger_single_tap, "field 'relativeOnThreeFingerSingleTap'", RelativeLayout.class);
    view7f08016e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTapHint = Utils.findRequiredViewAsType(source, R.id.txt_tap_hint, "field 'txtTapHint'", TextView.class);
    target.txtTwoFingers = Utils.findRequiredViewAsType(source, R.id.txt_two_fingers, "field 'txtTwoFingers'", TextView.class);
    target.txtThreeFingers = Utils.findRequiredViewAsType(source, R.id.txt_three_fingers, "field 'txtThreeFingers'", TextView.class);
    // The back image is bound only for its click, since the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view7f0800e6 = view;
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
    VaultLunchSettingsActivity target = this.target;
    // Because target is cleared right after this check, a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields and, below, the kept views drops the references to the views
    // held by both objects.
    target.txtChangeNumberOfTap = null;
    target.chkTap = null;
    target.relativeTap = null;
    target.etNumberOfTap = null;
    target.txtSaveNumberOfTap = null;
    target.elTap = null;
    target.chkOnTwoFingerSingleTap = null;
    target.relativeOnTwoFingerSingleTap = null;
    target.chkOnThreeFingerSingleTap = null;
    target.relativeOnThreeFingerSingleTap = null;
    target.txtTapHint = null;
    target.txtTwoFingers = null;
    target.txtThreeFingers = null;

    // Each kept view has its listener set to null before its reference is dropped.
    view7f0801f0.setOnClickListener(null);
    view7f0801f0 = null;
    view7f080178.setOnClickListener(null);
    view7f080178 = null;
    view7f0801fe.setOnClickListener(null);
    view7f0801fe = null;
    view7f08016f.setOnClickListener(null);
    view7f08016f = null;
    view7f08016e.setOnClickListener(null);
    view7f08016e = null;
    view7f0800e6.setOnClickListener(null);
    view7f0800e6 = null;
  }
}
