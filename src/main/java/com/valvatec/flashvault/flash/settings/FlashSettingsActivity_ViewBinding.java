/*
 * Binds the settings screen's views into FlashSettingsActivity's fields and sends nine clickable
 * views to its single onViewClicked handler; unbind undoes both. All lookups run against one root
 * view. The one-argument constructor uses the window's decor view as that root, so the activity's
 * content must already be set. Four views (share, rate, more apps, contact us) get only a click
 * handler and no activity field, so they are kept in private ViewRef fields for unbind to reach.
 * unbind may succeed only once per binding.
 */
package com.valvatec.flashvault.flash.settings;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvatec.flashvault.R;
import com.github.angads25.toggle.widget.LabeledSwitch;
import com.ncorti.slidetoact.SlideToActView;

import net.cachapa.expandablelayout.ExpandableLayout;

public class FlashSettingsActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a repeated unbind is detected.
     */
    private FlashSettingsActivity target;

    /**
     * Each ViewRef keeps a clicked view so unbind can remove its listener; all are set once in the
     * constructor and cleared in unbind.
     */
    private View imgBackViewRef;
    private View txtAutoOffViewRef;
    private View relativeAboutViewRef;
    private View etCustomPeriodTypeViewRef;
    private View txtSaveCustomPeriodViewRef;
    private View relativeShareViewRef;
    private View relativeRateViewRef;
    private View relativeMoreAppsViewRef;
    private View relativeContactUsViewRef;

    @UiThread
    public FlashSettingsActivity_ViewBinding(FlashSettingsActivity target) {
        // With the decor view as root, IDs are searched across the whole window, so setContentView
        // must have run or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FlashSettingsActivity_ViewBinding(final FlashSettingsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the ID is absent from source; the quoted text names the field
        // and method that needed it and appears in that error.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        // castView checks that the found view is an ImageView and throws otherwise, so a change of
        // view type in the layout fails here at bind time.
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        imgBackViewRef = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still pending, so a double tap calls onViewClicked once. All nine listeners call the
        // same method, so it must tell the views apart by p0's ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are found and cast in one step and need no ViewRef, since
        // unbind only has to null the activity field.
        target.switchAutoOn = Utils.findRequiredViewAsType(source, R.id.switch_auto_on, "field 'switchAutoOn'", LabeledSwitch.class);
        target.switchVibrateOn = Utils.findRequiredViewAsType(source, R.id.switch_vibrate_on, "field 'switchVibrateOn'", LabeledSwitch.class);
        target.switchSoundOn = Utils.findRequiredViewAsType(source, R.id.switch_sound_on, "field 'switchSoundOn'", LabeledSwitch.class);
        view = Utils.findRequiredView(source, R.id.txt_auto_off, "field 'txtAutoOff' and method 'onViewClicked'");
        target.txtAutoOff = Utils.castView(view, R.id.txt_auto_off, "field 'txtAutoOff'", TextView.class);
        txtAutoOffViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtAbout = Utils.findRequiredViewAsType(source, R.id.txt_about, "field 'txtAbout'", TextView.class);
        view = Utils.findRequiredView(source, R.id.relative_about, "field 'relativeAbout' and method 'onViewClicked'");
        target.relativeAbout = Utils.castView(view, R.id.relative_about, "field 'relativeAbout'", RelativeLayout.class);
        relativeAboutViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.linearMainSettings = Utils.findRequiredViewAsType(source, R.id.linear_main_settings, "field 'linearMainSettings'", LinearLayout.class);
        target.relativeVaultArea = Utils.findRequiredViewAsType(source, R.id.relative_vault_area, "field 'relativeVaultArea'", RelativeLayout.class);
        target.relativeVault = Utils.findRequiredViewAsType(source, R.id.relative_vault, "field 'relativeVault'", RelativeLayout.class);
        // Cast to RelativeLayout, so the activity's field must be declared with a type that
        // accepts one.
        target.linearVault = Utils.findRequiredViewAsType(source, R.id.linear_vault, "field 'linearVault'", RelativeLayout.class);
        target.nestedScroll = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nestedScroll'", NestedScrollView.class);
        target.btnGoToVault = Utils.findRequiredViewAsType(source, R.id.btn_go_to_vault, "field 'btnGoToVault'", SlideToActView.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
        target.etCustomPeriod = Utils.findRequiredViewAsType(source, R.id.et_custom_period, "field 'etCustomPeriod'", EditText.class);
        view = Utils.findRequiredView(source, R.id.et_custom_period_type, "field 'etCustomPeriodType' and method 'onViewClicked'");
        target.etCustomPeriodType = Utils.castView(view, R.id.et_custom_period_type, "field 'etCustomPeriodType'", EditText.class);
        etCustomPeriodTypeViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_save_custom_period, "field 'txtSaveCustomPeriod' and method 'onViewClicked'");
        target.txtSaveCustomPeriod = Utils.castView(view, R.id.txt_save_custom_period, "field 'txtSaveCustomPeriod'", TextView.class);
        txtSaveCustomPeriodViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.elCustomAutoOff = Utils.findRequiredViewAsType(source, R.id.el_custom_auto_off, "field 'elCustomAutoOff'", ExpandableLayout.class);
        target.imgCheck = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'imgCheck'", ImageView.class);
        // From here on, each view has only a click binding: no activity field is assigned, and the
        // description names only the method.
        view = Utils.findRequiredView(source, R.id.relative_share, "method 'onViewClicked'");
        relativeShareViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_rate, "method 'onViewClicked'");
        relativeRateViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_more_apps, "method 'onViewClicked'");
        relativeMoreAppsViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_contact_us, "method 'onViewClicked'");
        relativeContactUsViewRef = view;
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
        // Copied to a local before the check so the field can be cleared first while the
        // activity's fields are still reached through the local.
        FlashSettingsActivity target = this.target;
        if (target == null) {
            // A second unbind on the same binding lands here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this, any activity code that reads these fields gets null, so the activity must
        // not touch them once unbind has run.
        target.imgBack = null;
        target.switchAutoOn = null;
        target.switchVibrateOn = null;
        target.switchSoundOn = null;
        target.txtAutoOff = null;
        target.txtAbout = null;
        target.relativeAbout = null;
        target.linearMainSettings = null;
        target.relativeVaultArea = null;
        target.relativeVault = null;
        target.linearVault = null;
        target.nestedScroll = null;
        target.btnGoToVault = null;
        target.rootLayout = null;
        target.etCustomPeriod = null;
        target.etCustomPeriodType = null;
        target.txtSaveCustomPeriod = null;
        target.elCustomAutoOff = null;
        target.imgCheck = null;

        // Each stored view drops its anonymous listener, which captures target, and then the
        // ViewRef itself is cleared.
        imgBackViewRef.setOnClickListener(null);
        imgBackViewRef = null;
        txtAutoOffViewRef.setOnClickListener(null);
        txtAutoOffViewRef = null;
        relativeAboutViewRef.setOnClickListener(null);
        relativeAboutViewRef = null;
        etCustomPeriodTypeViewRef.setOnClickListener(null);
        etCustomPeriodTypeViewRef = null;
        txtSaveCustomPeriodViewRef.setOnClickListener(null);
        txtSaveCustomPeriodViewRef = null;
        relativeShareViewRef.setOnClickListener(null);
        relativeShareViewRef = null;
        relativeRateViewRef.setOnClickListener(null);
        relativeRateViewRef = null;
        relativeMoreAppsViewRef.setOnClickListener(null);
        relativeMoreAppsViewRef = null;
        relativeContactUsViewRef.setOnClickListener(null);
        relativeContactUsViewRef = null;
    }
}
