/*
 * Runs the vault settings screen. It lets the user choose PIN or pattern protection, opens the
 * other settings screens, and sells a premium in-app item. Init fills the two protection switches
 * from stored preferences and starts a billing connection. Billing callbacks then lead to
 * checkPurchase, or to onPurchasesUpdated and on to consumeProduct, and both record the purchase
 * in preferences. The switch listeners and onActivityResult keep the PIN and pattern switches from
 * both being on and save the chosen type. A switch turned on with no saved secret goes through the
 * row click, which opens setup after a 200 ms delay. The single dialog field is shared by the
 * failure and success dialogs, and onStop dismisses it.
 */
package com.valvatec.flashvault.settings;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.valvatec.flashvault.R;
import com.valvatec.flashvault.app.AppConstants;
import com.valvatec.flashvault.app.BaseActivity;
import com.valvatec.flashvault.dialogs.ConfirmationDialog;
import com.valvatec.flashvault.settings.flip_down.FlipDownActivity;
import com.valvatec.flashvault.settings.intruder_selfie.IntruderSelfieActivity;
import com.valvatec.flashvault.settings.pattern.PatternActivity;
import com.valvatec.flashvault.settings.pin.PinActivity;
import com.valvatec.flashvault.settings.security.SecurityQuestionsActivity;
import com.valvatec.flashvault.settings.vault_launch.VaultLunchSettingsActivity;
import com.valvatec.flashvault.settings.wallpaper.WallPapersActivity;
import com.github.angads25.toggle.interfaces.OnToggledListener;
import com.github.angads25.toggle.model.ToggleableView;
import com.github.angads25.toggle.widget.LabeledSwitch;

import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * The activity is its own billing state listener and purchase listener, so connection results and
 * purchase results are both delivered to the methods below.
 */
public class VaultSettingsActivity extends BaseActivity implements BillingClientStateListener, PurchasesUpdatedListener {

    @BindView(R.id.el_password_protection)
    ExpandableLayout elPasswordProtection;
    @BindView(R.id.img_password_protection_arrow)
    ImageView imgPasswordProtectionArrow;
    @BindView(R.id.switch_pin_protection)
    LabeledSwitch switchPinProtection;
    @BindView(R.id.switch_pattern_protection)
    LabeledSwitch switchPatternProtection;
    @BindView(R.id.relative_pin_protection)
    RelativeLayout relativePinProtection;
    @BindView(R.id.relative_pattern_protection)
    RelativeLayout relativePatternProtection;
    /**
     * Holds whichever confirmation dialog was built last, either the disconnect warning or the
     * purchase success message, so that onStop can dismiss it.
     */
    private ConfirmationDialog dialog;
    @BindView(R.id.txt_pin_protection)
    TextView txtPinProtection;
    @BindView(R.id.txt_pattern_protection)
    TextView txtPatternProtection;
    @BindView(R.id.relative_remove_ads)
    RelativeLayout relativeRemoveAds;
    @BindView(R.id.linear_premium)
    LinearLayout linearPremium;


    /**
     * Built in Init. The remove-ads click, checkPurchase and consumeProduct all use it afterwards.
     */
    private BillingClient mBillingClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vault_settings);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, because Init reads and changes the bound switches, texts
        // and premium row, which are unset before binding.
        Init();
    }

    private void Init() {
        // The premium row shows only when the ad-free item is not yet recorded as bought and ads
        // are turned on. For example, if the purchase flag is true, the row is hidden whatever
        // isShowAds returns.
        linearPremium.setVisibility((!getPrefsUtils().isAdsPurchased() && getPrefsUtils().isShowAds()) ? View.VISIBLE : View.GONE);
        mBillingClient = BillingClient.newBuilder(VaultSettingsActivity.this).setListener(VaultSettingsActivity.this).build();
        // The connection starts asynchronously. Its outcome comes later through
        // onBillingSetupFinished or onBillingServiceDisconnected.
        mBillingClient.startConnection(VaultSettingsActivity.this);

        // The stored type is compared with the localized string resources, so it matches only if
        // it was saved by this same code. With a null type, both switches keep their layout state.
        if (getPrefsUtils().getPasswordProtectionType() != null) {
            switchPinProtection.setOn(getPrefsUtils().getPasswordProtectionType().equals(getString(R.string.pin_protection)));
            switchPatternProtection.setOn(getPrefsUtils().getPasswordProtectionType().equals(getString(R.string.pattern_protection)));
            if (switchPinProtection.isOn())
                txtPinProtection.setText(getString(R.string.change_pin_protection));
            if (switchPatternProtection.isOn())
                txtPatternProtection.setText(getString(R.string.change_pattern_protection));
        }
        // Keeps the stored protection type in step with the PIN switch and handles the case where
        // the switch is turned on before any PIN exists.
        switchPinProtection.setOnToggledListener(new OnToggledListener() {
            @Override
            public void onSwitched(ToggleableView toggleableView, boolean isOn) {
                // Turning the switch off clears the stored type to null and puts the label back to
                // the setup wording.
                if (!isOn) {
                    txtPinProtection.setText(getString(R.string.setup_pin_protection));
                    getPrefsUtils().setPasswordProtectionType(null);
                } else if (getPrefsUtils().getPin() == null) {
                    // With no saved PIN, the row's click handler runs to start setup. The switch
                    // stays on until onActivityResult confirms it or turns it back off.
                    relativePinProtection.performClick();
                } else {
                    txtPinProtection.setText(getString(R.string.change_pin_protection));
                    getPrefsUtils().setPasswordProtectionType(getString(R.string.pin_protection));

                    // Only one protection type is stored at a time, so turning on PIN turns the
                    // pattern switch off and resets its label.
                    if (switchPatternProtection.isOn()) {
                        switchPatternProtection.setOn(false);
                        txtPatternProtection.setText(getString(R.string.setup_pattern_protection));
                    }
                }
            }
        });
        // Works like the PIN listener, with the roles swapped. Turning pattern on with a saved
        // pattern turns PIN off.
        switchPatternProtection.setOnToggledListener(new OnToggledListener() {
            @Override
            public void onSwitched(ToggleableView toggleableView, boolean isOn) {

                if (!isOn) {
                    txtPatternProtection.setText(getString(R.string.setup_pattern_protection));
                    getPrefsUtils().setPasswordProtectionType(null);
                } else if (getPrefsUtils().getPattern() == null) {
                    relativePatternProtection.performClick();
                } else {
                    txtPatternProtection.setText(getString(R.string.change_pattern_protection));
                    getPrefsUtils().setPasswordProtectionType(getString(R.string.pattern_protection));

                    if (switchPinProtection.isOn()) {
                        switchPinProtection.setOn(false);
                        txtPinProtection.setText(getString(R.string.setup_pin_protection));
                    }
                }
            }
        });
    }


    /**
     * One handler serves every listed row and dispatches on the clicked view's id. Each id here
     * must also be bound to this method by the binding class.
     */
    @OnClick({R.id.img_back, R.id.relative_intruder_selfie, R.id.relative_security_question, R.id.relative_wallpaper, R.id.relative_flip_down, R.id.relative_contact_us, R.id.relative_vault_launch, R.id.relative_password_protection, R.id.relative_share, R.id.relative_rate, R.id.relative_more_apps, R.id.relative_pin_protection, R.id.relative_pattern_protection, R.id.relative_remove_ads})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.relative_intruder_selfie:
                startActivity(new Intent(VaultSettingsActivity.this, IntruderSelfieActivity.class));
                break;
            case R.id.relative_security_question:
                startActivity(new Intent(VaultSettingsActivity.this, SecurityQuestionsActivity.class).putExtra("change_security_question", true));
                break;
            case R.id.relative_wallpaper:
                startActivity(new Intent(VaultSettingsActivity.this, WallPapersActivity.class));
                break;
            case R.id.relative_flip_down:
                startActivity(new Intent(VaultSettingsActivity.this, FlipDownActivity.class));
                break;
            case R.id.relative_contact_us:
                // Builds a text block of kernel version, build increment, release, SDK level,
                // device, model and product. contactUs receives it as the message body, with a
                // subject made from the release string.
                String systemInfo = "OS Version: " + System.getProperty("os.version") + "(" + Build.VERSION.INCREMENTAL + ")"
                        + "\n OS API Level: " + Build.VERSION.RELEASE + "(" + Build.VERSION.SDK_INT + ")"
                        + "\n Device: " + Build.DEVICE
                        + "\n Model (and Product): " + Build.MODEL + " (" + Build.PRODUCT + ")";
                getHelperUtils().contactUs("Query from " + Build.VERSION.RELEASE, systemInfo);
                break;
            case R.id.relative_vault_launch:
                startActivity(new Intent(VaultSettingsActivity.this, VaultLunchSettingsActivity.class));
                break;
            case R.id.relative_password_protection:
                // The arrow rotation shows the section's state: 180 degrees after collapsing and
                // 270 after expanding.
                if (elPasswordProtection.isExpanded()) {
                    imgPasswordProtectionArrow.setRotation(180);
                    elPasswordProtection.collapse();
                } else {
                    imgPasswordProtectionArrow.setRotation(270);
                    elPasswordProtection.expand();
                }
                break;
            case R.id.relative_share:
                getHelperUtils().shareViaIntent(getString(R.string.share_content));
                break;
            case R.id.relative_rate:
                getHelperUtils().rateIntent();
                break;
            case R.id.relative_more_apps:
                getHelperUtils().developerPageIntent("7060668985550726525");
                break;
            case R.id.relative_pin_protection:
                // Delays the launch by 200 ms through a Handler on the calling thread's looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Security questions must be set before a PIN. Otherwise the questions
                        // screen opens with is_pin true under the same request code, so its result
                        // is handled as a PIN result. set_up_new_pin is true only when no PIN is
                        // stored.
                        if (!getPrefsUtils().isSecurityQuestionSet()) {
                            startActivityForResult(new Intent(VaultSettingsActivity.this, SecurityQuestionsActivity.class).putExtra("is_pin", true), AppConstants.UPDATE_PIN_PROTECTION);
                        } else
                            startActivityForResult(new Intent(VaultSettingsActivity.this, PinActivity.class).putExtra("set_up_new_pin", getPrefsUtils().getPin() == null), AppConstants.UPDATE_PIN_PROTECTION);
                    }
                }, 200);

                break;
            case R.id.relative_pattern_protection:
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Same rule for patterns: without security questions, the questions screen
                        // opens with is_pin false under the pattern request code.
                        if (!getPrefsUtils().isSecurityQuestionSet()) {
                            startActivityForResult(new Intent(VaultSettingsActivity.this, SecurityQuestionsActivity.class).putExtra("is_pin", false), AppConstants.UPDATE_PATTERN_PROTECTION);
                        } else
                            startActivityForResult(new Intent(VaultSettingsActivity.this, PatternActivity.class).putExtra("set_up_new_pattern", getPrefsUtils().getPattern() == null), AppConstants.UPDATE_PATTERN_PROTECTION);
                    }
                }, 200);

                break;
            case R.id.relative_remove_ads:
                // Starts a one-time purchase of the premium item. The outcome is reported through
                // onPurchasesUpdated.
                BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSku("com.valvatec.flashvault.purchase.premium").setType(BillingClient.SkuType.INAPP).build();
                mBillingClient.launchBillingFlow(VaultSettingsActivity.this, flowParams);
                break;
        }
    }

    @Override
    public void onBillingSetupFinished(int responseCode) {
        // When setup reports back, the cached purchases are read so that an earlier premium
        // purchase is recorded.
        checkPurchase();
    }

    @Override
    public void onBillingServiceDisconnected() {
        // A lost billing connection shows a single-button failure dialog. It is stored in the
        // shared field so onStop can close it.
        dialog = new ConfirmationDialog(VaultSettingsActivity.this, R.style.DialogThme);
        dialog.setSingleBtn(true);
        dialog.setHeader(R.drawable.dialog_header_back_failed);
        dialog.setTitle(getString(R.string.something_wrong));
        dialog.setAlertTxt(getString(R.string.billing_service_disconnected));
        dialog.setPositiveBtnTxt(getString(R.string.ok));
        dialog.setPositiveBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {
        // Purchases are processed only for an OK response with a non-null list, and each premium
        // purchase in it is consumed. A user cancellation shows a toast. Any other code is
        // ignored.
        if (responseCode == BillingClient.BillingResponse.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getSku().equals("com.valvatec.flashvault.purchase.premium")) {
                    consumeProduct(purchase.getPurchaseToken());
                }
            }
        } else if (responseCode == BillingClient.BillingResponse.USER_CANCELED) {
            Toast.makeText(this, getString(R.string.in_app_cancelled), Toast.LENGTH_SHORT).show();
        }
    }

    private void checkPurchase() {
        // The result comes from the billing client's local purchase cache. The list may be null,
        // which skips the loop. This path only sets the purchase flag to true and never clears it.
        Purchase.PurchasesResult purchases = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
        if (purchases.getPurchasesList() != null)
            for (Purchase purchase : purchases.getPurchasesList()) {
                if (purchase.getSku().equals("com.valvatec.flashvault.purchase.premium")) {
                    getPrefsUtils().setAdsPurchased(true);
                }
            }

    }

    private void consumeProduct(String token) {
        // The purchase is recorded only after the consume call reports OK. Any other response code
        // leaves preferences and the screen as they were.
        mBillingClient.consumeAsync(token, new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(int responseCode, String purchaseToken) {
                if (responseCode == BillingClient.BillingResponse.OK) {
                    getPrefsUtils().setAdsPurchased(true);
                    dialog = new ConfirmationDialog(VaultSettingsActivity.this, R.style.DialogThme);
                    dialog.setSingleBtn(true);
                    dialog.setTitle(getString(R.string.congratulations));
                    dialog.setAlertTxt(getString(R.string.purchase_successful_msg));
                    dialog.setPositiveBtnTxt(getString(R.string.ok));
                    dialog.setPositiveBtnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Only pressing OK hides the premium row. Until then the row stays
                            // visible, even though the flag has already been set.
                            linearPremium.setVisibility(View.GONE);
                            getPrefsUtils().setAdsPurchased(true);
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with non-null data is handled. The boolean extra "object" says whether
        // setup succeeded, and it counts as false when absent.
        if (requestCode == AppConstants.UPDATE_PIN_PROTECTION && resultCode == RESULT_OK) {
            if (data != null) {
                boolean isSuccess = data.getBooleanExtra("object", false);
                if (isSuccess) {
                    // On success, PIN becomes the active switch and pattern is turned off, with
                    // both labels updated to match.
                    switchPinProtection.setOn(true);
                    switchPatternProtection.setOn(false);
                    if (switchPinProtection.isOn()) {
                        txtPinProtection.setText(getString(R.string.change_pin_protection));
                    }
                    if (!switchPatternProtection.isOn()) {
                        txtPatternProtection.setText(getString(R.string.setup_pattern_protection));
                    }
                } else {
                    // On failure, the switch goes off only if the label still shows the setup
                    // wording. For example, the label says setup when the first PIN setup is
                    // abandoned, so the switch reverts. If it says change, an existing PIN stays
                    // active.
                    if (txtPinProtection.getText().toString().equals(getString(R.string.setup_pin_protection)))
                        switchPinProtection.setOn(false);
                }
            }
        } else if (requestCode == AppConstants.UPDATE_PATTERN_PROTECTION && resultCode == RESULT_OK) {
            // Mirrors the PIN branch for the pattern request code, with the same "object" success
            // extra.
            if (data != null) {
                boolean isSuccess = data.getBooleanExtra("object", false);
                if (isSuccess) {
                    switchPatternProtection.setOn(true);
                    switchPinProtection.setOn(false);
                    if (switchPatternProtection.isOn()) {
                        txtPatternProtection.setText(getString(R.string.change_pattern_protection));
                    }
                    if (!switchPinProtection.isOn()) {
                        txtPinProtection.setText(getString(R.string.setup_pin_protection));
                    }
                } else {
                    // The pattern switch reverts only if no pattern was active before, which the
                    // setup label shows.
                    if (txtPatternProtection.getText().toString().equals(getString(R.string.setup_pattern_protection)))
                        switchPatternProtection.setOn(false);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismisses whichever shared dialog is still showing when the activity stops.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
