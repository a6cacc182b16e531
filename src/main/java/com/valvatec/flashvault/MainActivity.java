/*
 * Home screen that sends the user to image folders, video folders or settings, sometimes through
 * an interstitial ad first. On create it loads an ad, opens a billing connection and counts
 * launches to decide whether to offer a rate prompt. Once billing setup finishes, the cached
 * in-app purchases are scanned, and owning the premium item sets the ads-purchased preference. A
 * tap either navigates at once or shows the ad. All four ad callbacks then forward their id to
 * navigate, so the user reaches a screen whether the ad ran, was turned off, was bought away or
 * was not ready.
 */
package com.valvatec.flashvault;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.valvatec.flashvault.app.AppConstants;
import com.valvatec.flashvault.app.BaseActivity;
import com.valvatec.flashvault.dialogs.RateDialog;
import com.valvatec.flashvault.images.locked_folders.ImageFoldersLockedActivity;
import com.valvatec.flashvault.settings.VaultSettingsActivity;
import com.valvatec.flashvault.utils.AdsUtils;
import com.valvatec.flashvault.videos.locked_folders.VideoFoldersLockedActivity;

import java.util.List;

public class MainActivity extends BaseActivity implements PurchasesUpdatedListener,
        BillingClientStateListener, AdsUtils.AdsCallbacks {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.relative_images)
    RelativeLayout relativeImages;
    @BindView(R.id.relative_videos)
    RelativeLayout relativeVideos;
    @BindView(R.id.relative_settings)
    RelativeLayout relativeSettings;
    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;
    /**
     * Built with this activity as purchase listener and as connection listener; it may only be
     * queried after onBillingSetupFinished.
     */
    private BillingClient mBillingClient;
    /**
     * Kept as a field so the button listeners and onStop can dismiss the same dialog instance.
     */
    private RateDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        txtTitle.setText(getString(R.string.flash_vault));
        getAdsUtils().loadInterstitialAd();
        mBillingClient = BillingClient.newBuilder(this).setListener(this).build();
        mBillingClient.startConnection(this);
        // The counter only advances while prompts are enabled, and the prompt shows on every third
        // launch: a stored rate of 2 becomes 3 and shows it, 4 and 5 skip it, and 6 shows it
        // again.
        if (getPrefsUtils().isShowRateDialog()) {
            getPrefsUtils().setRate(getPrefsUtils().getRate() + 1);
            if (getPrefsUtils().getRate() % 3 == 0) {
                // The dialog is posted 500 ms later on the handler created on the UI thread, after
                // onCreate has returned.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setRateDialog();
                    }
                }, 500);
            }
        }
    }

    private void setRateDialog() {
        dialog = new RateDialog(this, R.style.DialogThme);
        dialog.setTitle(getString(R.string.rate_us));
        dialog.setAlertTxt(getString(R.string.rate_us_msg));
        dialog.setPositiveBtnTxt(getString(R.string.rate));
        dialog.setNegativeBtnTxt(getString(R.string.cancel));
        dialog.setPositiveBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Turning the flag off stops both the counter and the prompt on later launches;
                // Cancel only dismisses, so the prompt comes back three launches later.
                getPrefsUtils().setShowRateDialog(false);
                getHelperUtils().rateIntent();
            }
        });
        dialog.setNagativeBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    // Destinations: 1 = images, 2 = videos, 3 = settings. An interstitial is shown
    // when the ad slot matches the destination; navigation then follows via the ad callbacks.
    @OnClick({R.id.relative_images, R.id.relative_settings, R.id.relative_videos})
    public void onViewClicked(View view) {
        // Each branch registers this activity for ad callbacks before asking for the ad slot, so a
        // shown ad reports back here. Only the branch whose number matches getAdAtPosition shows
        // the ad: with slot 2, Videos shows the ad while Images and Settings navigate straight
        // away.
        switch (view.getId()) {
            case R.id.relative_images:
                getAdsUtils().setAdsCallbacks(this);
                if (getAdsUtils().getAdAtPosition(3, false) == 1) {
                    getAdsUtils().showInterstitialAd();
                } else {
                    navigate(1);
                }
                break;
            case R.id.relative_videos:
                getAdsUtils().setAdsCallbacks(this);
                if (getAdsUtils().getAdAtPosition(3, false) == 2) {
                    getAdsUtils().showInterstitialAd();
                } else {
                    navigate(2);
                }
                break;
            case R.id.relative_settings:
                getAdsUtils().setAdsCallbacks(this);
                if (getAdsUtils().getAdAtPosition(3, false) == 3) {
                    getAdsUtils().showInterstitialAd();
                } else {
                    navigate(3);
                }
                break;
        }
    }

    /**
     * Ids other than 1, 2 and 3 start nothing.
     */
    private void navigate(int id) {
        if (id == 1) {
            startActivity(new Intent(this, ImageFoldersLockedActivity.class));
        } else if (id == 2) {
            startActivity(new Intent(this, VideoFoldersLockedActivity.class));
        } else if (id == 3) {
            startActivity(new Intent(this, VaultSettingsActivity.class));
        }
    }

    @Override
    public void onBillingServiceDisconnected() {

    }

    @Override
    public void onBillingSetupFinished(int responseCode) {
        checkPurchase();
    }

    /**
     * Only ever sets the flag to true; a missing premium purchase leaves any earlier value
     * unchanged, and a null list is skipped.
     */
    private void checkPurchase() {
        Purchase.PurchasesResult purchasesResult = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
        if (purchasesResult.getPurchasesList() != null) {
            for (Purchase purchase : purchasesResult.getPurchasesList()) {
                if (purchase.getSku().equals(AppConstants.PURCHASE_PREMIUM)) {
                    getPrefsUtils().setAdsPurchased(true);
                }
            }
        }
    }

    @Override
    public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {

    }

    @Override
    public void onAdPurchased(int id) {
        navigate(id);
    }

    @Override
    public void onAdLoadTurnedOff(int id) {
        navigate(id);
    }

    @Override
    public void onAdDismissed(int id) {
        navigate(id);
    }

    @Override
    public void onAdStillLoadingORFailedToLoad(int id) {
        navigate(id);
    }

    /**
     * Dismisses a still-open rate prompt once the activity is no longer visible; dialog stays null
     * if the prompt was never built.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
