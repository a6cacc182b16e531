/*
 * Tests the premium purchase against the ad gates. Before each test the store owns nothing and a
 * server ad config with ads on is saved, so ads show by default. Tests with the
 * ShadowPaidBillingClient config get a billing client whose static owned flag decides whether
 * premium is already held. Without that shadow, the remove-ads tap is expected to end in the
 * cancelled toast. adsShownOnAFreshScreen is the one probe for ads: it starts a vault home and
 * requires the banner and the interstitial slot to agree.
 */
package com.valvatec.flashvault.home;

import static com.valvatec.flashvault.Ui.click;
import static com.valvatec.flashvault.Ui.idle;
import static com.valvatec.flashvault.Ui.prefs;
import static com.valvatec.flashvault.home.HomeTilesTest.serverTurnsAdsOn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvatec.flashvault.MainActivity;
import com.valvatec.flashvault.R;
import com.valvatec.flashvault.app.BaseActivity;
import com.valvatec.flashvault.settings.VaultSettingsActivity;
import com.valvatec.flashvault.utils.AdsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** C3: premium restored on the home start and bought from the remove-ads row; the ad gates follow the flag. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    /**
     * owned is static, so it is reset here to keep one test's purchase from leaking into the next.
     * serverTurnsAdsOn(1) is shared with HomeTilesTest.
     */
    @Before
    public void storeOwnsNothing() {
        ShadowPaidBillingClient.owned = false;
        serverTurnsAdsOn(1);
    }

    /**
     * setup runs the activity up to resumed, and idle then runs any work it posted before the
     * caller asserts.
     */
    private static <T extends BaseActivity> T start(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        idle();
        return activity;
    }

    /** Whether a fresh vault screen would show ads: a banner view and a random interstitial slot. */
    private static boolean adsShownOnAFreshScreen() {
        AdsUtils ads = start(MainActivity.class).getAdsUtils();
        LinearLayout banner = new LinearLayout(RuntimeEnvironment.getApplication());
        ads.showBannerAd(banner);
        // This probe treats Integer.MAX_VALUE from getAdAtPosition as no interstitial slot. The
        // assertion ties the banner, which gains exactly one child view when shown, to the same
        // answer.
        boolean slot = ads.getAdAtPosition(3, false) != Integer.MAX_VALUE;
        assertEquals(slot, banner.getChildCount() == 1);
        return slot;
    }

    @Test
    public void unpaidStandInLeavesAdsAsTheyWere() {
        start(MainActivity.class);
        VaultSettingsActivity settings = start(VaultSettingsActivity.class);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.linear_premium).getVisibility());

        // Without the paid shadow the purchase ends in the cancelled toast. The premium row stays
        // and the purchase flag stays false, so ads still show.
        click(settings.findViewById(R.id.relative_remove_ads));
        assertEquals(settings.getString(R.string.in_app_cancelled), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.linear_premium).getVisibility());
        assertFalse(prefs().isAdsPurchased());
        assertTrue(adsShownOnAFreshScreen());
    }

    @Test
    @Config(shadows = ShadowPaidBillingClient.class, instrumentedPackages = "com.android.billingclient")
    public void homeStartRestoresTheOwnedPremium() {
        // Owned before any screen starts, so starting MainActivity alone must set the flag, turn
        // ads off and hide the premium row in settings.
        ShadowPaidBillingClient.owned = true;
        start(MainActivity.class);
        assertTrue(prefs().isAdsPurchased());
        assertFalse(adsShownOnAFreshScreen());
        assertEquals(View.GONE, start(VaultSettingsActivity.class).findViewById(R.id.linear_premium).getVisibility());
    }

    @Test
    @Config(shadows = ShadowPaidBillingClient.class, instrumentedPackages = "com.android.billingclient")
    public void removeAdsRowBuysPremium() {
        VaultSettingsActivity settings = start(VaultSettingsActivity.class);
        click(settings.findViewById(R.id.relative_remove_ads));
        // A successful buy shows the congratulations dialog. OK closes it, and the premium row is
        // gone afterwards.
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        assertEquals(settings.getString(R.string.congratulations), ((TextView) done.findViewById(R.id.txt_title)).getText().toString());
        click(done.findViewById(R.id.txt_ok));
        assertFalse(done.isShowing());
        assertEquals(View.GONE, settings.findViewById(R.id.linear_premium).getVisibility());
        assertFalse(adsShownOnAFreshScreen());
    }

    @Test
    @Config(shadows = ShadowPaidBillingClient.class, instrumentedPackages = "com.android.billingclient")
    public void paidPurchaseKeepsAdsOffWhenTheUserLeavesBeforeOk() {
        ActivityController<VaultSettingsActivity> settings = Robolectric.buildActivity(VaultSettingsActivity.class).setup();
        idle();
        click(settings.get().findViewById(R.id.relative_remove_ads));
        // Stopping the screen under the open dialog must close the dialog yet keep the purchase
        // recorded.
        settings.pause().stop(); // the user presses Home over the congratulations dialog
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse("paid (and consumed), so ads stay off", adsShownOnAFreshScreen());
    }

    /** The gates every AdsUtils method passes: ads shown only when the server turned them on and premium is not bought. */
    @Test
    public void adGatesFollowTheServerAndThePurchaseFlag() {
        // Each row is showAds, adsPurchased, expected. Ads show only when the server turned them
        // on and premium is not bought; for example, {true, true, false} means a purchase
        // overrides the server.
        boolean[][] cases = {{true, false, true}, {true, true, false}, {false, false, false}};
        for (boolean[] c : cases) {
            prefs().setShowAds(c[0]);
            prefs().setAdsPurchased(c[1]);
            assertEquals(c[2], adsShownOnAFreshScreen());
            // With no ad to show, the interstitial reports back at once so the caller navigates on.
            AdsUtils ads = start(MainActivity.class).getAdsUtils();
            List<String> calls = new ArrayList<>();
            ads.setAdsCallbacks(new AdsUtils.AdsCallbacks() {
                public void onAdPurchased(int p) { calls.add("purchased"); }
                public void onAdStillLoadingORFailedToLoad(int p) { calls.add("failed"); }
                public void onAdDismissed(int p) { calls.add("dismissed"); }
                public void onAdLoadTurnedOff(int p) { calls.add("off"); }
            });
            // With ads off the call reports onAdPurchased exactly once. With ads on and no ad
            // loaded it reports onAdStillLoadingORFailedToLoad exactly once, since the joined list
            // must equal a single name.
            ads.showInterstitialAd();
            assertEquals(c[2] ? "failed" : "purchased", String.join(",", calls));
        }
    }
}
