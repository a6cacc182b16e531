/*
 * Connects VaultSettingsActivity's view fields and click handler to the views under a root view.
 * The constructor looks up each required view by id and casts it to its field's type. For fourteen
 * clickable views it installs a DebouncingOnClickListener that forwards the click to
 * onViewClicked, and it keeps those views in fields. unbind undoes this: it nulls the activity's
 * view fields, detaches the listeners and clears the target, and a second call throws.
 */
package com.valvatec.flashvault.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvatec.flashvault.R;
import com.github.angads25.toggle.widget.LabeledSwitch;

import net.cachapa.expandablelayout.ExpandableLayout;

public class VaultSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value means the bindings have already
   * been released.
   */
  private VaultSettingsActivity target;

  /**
   * Each of these fields keeps one clickable view so that unbind can remove its listener later.
   */
  private View view7f080172;

  private View view7f080171;

  private View view7f080174;

  private View view7f0800e6;

  private View view7f08016c;

  private View view7f080175;

  private View view7f08017d;

  private View view7f08016a;

  private View view7f080166;

  private View view7f08017b;

  private View view7f080170;

  private View view7f080177;

  private View view7f080173;

  private View view7f08016d;

  @UiThread
  public VaultSettingsActivity_ViewBinding(VaultSettingsActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VaultSettingsActivity_ViewBinding(final VaultSettingsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is missing or the
    // view has another type. A layout change that drops one of these ids stops the screen at bind
    // time.
    target.elPasswordProtection = Utils.findRequiredViewAsType(source, R.id.el_password_protection, "field 'elPasswordProtection'", ExpandableLayout.class);
    target.imgPasswordProtectionArrow = Utils.findRequiredViewAsType(source, R.id.img_password_protection_arrow, "field 'imgPasswordProtectionArrow'", ImageView.class);
    target.switchPinProtection = Utils.findRequiredViewAsType(source, R.id.switch_pin_protection, "field 'switchPinProtection'", LabeledSwitch.class);
    target.switchPatternProtection = Utils.findRequiredViewAsType(source, R.id.switch_pattern_protection, "field 'switchPatternProtection'", LabeledSwitch.class);
    // Views that are both a field and a click source are looked up once. The view is then cast for
    // the field, kept for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.relative_pin_protection, "field 'relativePinProtection' and method 'onViewClicked'");
    target.relativePinProtection = Utils.castView(view, R.id.relative_pin_protection, "field 'relativePinProtection'", RelativeLayout.class);
    view7f080172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the clicked view to the same onViewClicked, which tells the rows
        // apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_pattern_protection, "field 'relativePatternProtection' and method 'onViewClicked'");
    target.relativePatternProtection = Utils.castView(view, R.id.relative_pattern_protection, "field 'relativePatternProtection'", RelativeLayout.class);
    view7f080171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtPinProtection = Utils.findRequiredViewAsType(source, R.id.txt_pin_protection, "field 'txtPinProtection'", TextView.class);
    target.txtPatternProtection = Utils.findRequiredViewAsType(source, R.id.txt_pattern_protection, "field 'txtPatternProtection'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_remove_ads, "field 'relativeRemoveAds' and method 'onViewClicked'");
    target.relativeRemoveAds = Utils.castView(view, R.id.relative_remove_ads, "field 'relativeRemoveAds'", RelativeLayout.class);
    view7f080174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearPremium = Utils.findRequiredViewAsType(source, R.id.linear_premium, "field 'linearPremium'", LinearLayout.class);
    // The back button and the rows after it have no field in the activity. They are only kept here
    // for their click listeners.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view7f0800e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_intruder_selfie, "method 'onViewClicked'");
    view7f08016c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_security_question, "method 'onViewClicked'");
    view7f080175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_wallpaper, "method 'onViewClicked'");
    view7f08017d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_flip_down, "method 'onViewClicked'");
    view7f08016a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_contact_us, "method 'onViewClicked'");
    view7f080166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_vault_launch, "method 'onViewClicked'");
    view7f08017b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The password-protection header is wired the same way. Its clicks expand or collapse the
    // section holding the PIN and pattern rows.
    view = Utils.findRequiredView(source, R.id.relative_password_protection, "method 'onViewClicked'");
    view7f080170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_share, "method 'onViewClicked'");
    view7f080177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_rate, "method 'onViewClicked'");
    view7f080173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_more_apps, "method 'onViewClicked'");
    view7f08016d = view;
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
    VaultSettingsActivity target = this.target;
    // Calling unbind twice fails here instead of acting on views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view references so it no longer holds the bound views.
    target.elPasswordProtection = null;
    target.imgPasswordProtectionArrow = null;
    target.switchPinProtection = null;
    target.switchPatternProtection = null;
    target.relativePinProtection = null;
    target.relativePatternProtection = null;
    target.txtPinProtection = null;
    target.txtPatternProtection = null;
    target.relativeRemoveAds = null;
    target.linearPremium = null;

    // Removes each click listener, so later clicks on these views no longer call into the
    // activity, and then drops the kept view.
    view7f080172.setOnClickListener(null);
    view7f080172 = null;
    view7f080171.setOnClickListener(null);
    view7f080171 = null;
    view7f080174.setOnClickListener(null);
    view7f080174 = null;
    view7f0800e6.setOnClickListener(null);
    view7f0800e6 = null;
    view7f08016c.setOnClickListener(null);
    view7f08016c = null;
    view7f080175.setOnClickListener(null);
    view7f080175 = null;
    view7f08017d.setOnClickListener(null);
    view7f08017d = null;
    view7f08016a.setOnClickListener(null);
    view7f08016a = null;
    view7f080166.setOnClickListener(null);
    view7f080166 = null;
    view7f08017b.setOnClickListener(null);
    view7f08017b = null;
    view7f080170.setOnClickListener(null);
    view7f080170 = null;
    view7f080177.setOnClickListener(null);
    view7f080177 = null;
    view7f080173.setOnClickListener(null);
    view7f080173 = null;
    view7f08016d.setOnClickListener(null);
    view7f08016d = null;
  }
}
