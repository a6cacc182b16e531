/*
 * Runs the torch screen against a loopback ads server whose answer each test sets, then checks
 * what the app stored in prefs and how the screen's AdsUtils behaves. The first test turns ads on
 * with the Google network and off again by a purchase, the second feeds three kinds of refusal,
 * and the third records which AdsCallbacks each interstitial call fires.
 */
package com.valvatec.flashvault.flash;

import static com.valvatec.flashvault.Ui.idle;
import static com.valvatec.flashvault.Ui.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;

import com.valvatec.flashvault.utils.AdsUtils;
import com.valvatec.flashvault.utils.PrefsUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/** A5: the launcher fetches the ads configuration, and AdsUtils gates the ads on it. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private Phone phone;

    @After
    public void tearDown() throws Exception {
        // Stops the ads server and resets the Rx hook the Phone installed, so neither carries into
        // the next test.
        phone.close();
    }

    /**
     * Builds the JSON the ads endpoint returns: success, tag and is_google vary per test, while
     * the four ad unit ids are fixed so prefs can be checked against them.
     */
    private static MockResponse answer(boolean success, int tag, int isGoogle) {
        return new MockResponse().setBody("{\"success\":" + success + ",\"error\":false,\"Result\":{\"is_google\":" + isGoogle
                + ",\"google_banner\":\"g-banner\",\"google_interstitial\":\"g-inter\",\"fb_banner\":\"fb-banner\","
                + "\"fb_interstitial\":\"fb-inter\",\"tag\":" + tag + "}}");
    }

    /**
     * Returns the class of the view showBannerAd put into a fresh box, or null when it added
     * nothing.
     */
    private static Class<?> banner(AdsUtils ads, FlashActivity a) {
        LinearLayout box = new LinearLayout(a);
        ads.showBannerAd(box);
        return box.getChildCount() == 0 ? null : box.getChildAt(0).getClass();
    }

    @Test
    public void serverTurnsAdsOnAndAPurchaseTurnsThemOff() throws Exception {
        phone = new Phone(true);
        phone.ads = answer(true, 1, 1);
        FlashActivity a = phone.launch();

        // The request the launch sent: a POST to ads.php under the /app/ base URL the Phone
        // configured.
        RecordedRequest request = phone.server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/app/ads.php", request.getPath());
        PrefsUtils prefs = prefs();
        assertTrue(prefs.isShowAds());
        assertTrue(prefs.isShowGoogleAds());
        assertEquals("g-banner", prefs.getGoogleBannerAdID());
        assertEquals("fb-inter", prefs.getFBInterstitialAdID());

        AdsUtils ads = a.getAdsUtils();
        // Twenty calls so that every returned slot, whatever its value, is checked: 1..3 for a
        // list of 3 and 0..4 for the home list of 5.
        for (int i = 0; i < 20; i++) {
            int slot = ads.getAdAtPosition(3, false);
            assertTrue("slot " + slot, slot >= 1 && slot <= 3);
            slot = ads.getAdAtPosition(5, true);
            assertTrue("home slot " + slot, slot >= 0 && slot <= 4);
        }
        // is_google 1 selects the Google banner view.
        assertEquals(com.google.android.gms.ads.AdView.class, banner(ads, a));

        prefs.setAdsPurchased(true);
        // After a purchase the slot is Integer.MAX_VALUE, a position beyond any list, and no
        // banner is added.
        assertEquals(Integer.MAX_VALUE, ads.getAdAtPosition(3, false));
        assertEquals(null, banner(ads, a));
    }

    @Test
    public void failedOrNegativeAnswersTurnAdsOff() throws Exception {
        phone = new Phone(true);
        // An HTTP 500, an answer with success false and a successful answer with tag 0 must each
        // leave ads off.
        MockResponse[] answers = {new MockResponse().setResponseCode(500), answer(false, 1, 1), answer(true, 0, 1)};
        for (MockResponse answer : answers) {
            // Ads are switched on before each launch, so every answer has to turn them off by
            // itself.
            prefs().setShowAds(true);
            phone.ads = answer;
            FlashActivity a = phone.launch();
            assertFalse(prefs().isShowAds());
            assertEquals(Integer.MAX_VALUE, a.getAdsUtils().getAdAtPosition(3, false));
            assertEquals(null, banner(a.getAdsUtils(), a));
        }
        assertEquals("the refused answer is kept", "g-banner", prefs().getGoogleBannerAdID());
    }

    /** Each gate answers through the callbacks, so the screens that wait on an ad go on. */
    @Test
    public void interstitialGatesReportThroughTheCallbacks() throws Exception {
        phone = new Phone(true);
        // is_google 0 selects the Facebook banner, checked below.
        phone.ads = answer(true, 1, 0);
        FlashActivity a = phone.launch();
        AdsUtils ads = a.getAdsUtils();
        List<String> calls = new ArrayList<>();
        ads.setAdsCallbacks(new AdsUtils.AdsCallbacks() {
            public void onAdPurchased(int p) { calls.add("purchased " + p); }
            public void onAdStillLoadingORFailedToLoad(int p) { calls.add("not loaded " + p); }
            public void onAdDismissed(int p) { calls.add("dismissed " + p); }
            public void onAdLoadTurnedOff(int p) { calls.add("off " + p); }
        });
        assertEquals(com.facebook.ads.AdView.class, banner(ads, a));
        int slot = ads.getAdAtPosition(3, false);
        ads.showInterstitialAd();
        ads.loadInterstitialAd();
        idle();
        ads.showInterstitialAd();

        // The purchase is set only around the load, and showAds is cleared before the last show,
        // so the last two gates each meet a different reason to skip the ad.
        prefs().setAdsPurchased(true);
        ads.loadInterstitialAd();
        prefs().setAdsPurchased(false);
        prefs().setShowAds(false);
        ads.showInterstitialAd();
        // The expected list pairs in order with the five gate calls above: three not-loaded
        // reports while ads are on and unpurchased, then purchased for the load under a purchase
        // and again for the show with showAds false, each carrying the slot from getAdAtPosition.
        assertEquals(Arrays.asList("not loaded " + slot, "not loaded " + slot, "not loaded " + slot,
                "purchased " + slot, "purchased " + slot), calls);
    }
}
