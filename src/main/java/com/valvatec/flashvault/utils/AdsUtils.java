/*
 * Decides whether ads may appear and, if so, loads and shows interstitial and banner ads from
 * either the Google Mobile Ads SDK or the Facebook Audience Network SDK. The network is chosen by
 * a preference that is read again on every call. Each public entry point checks the same gates in
 * the same order: the constructor flag, then the show-ads preference, then the purchase
 * preference. Interstitials need loadInterstitialAd before showInterstitialAd, because the load
 * stores the ad object in a field and the show checks that field. Outcomes go back through
 * AdsCallbacks, each tagged with the position most recently picked by getAdAtPosition.
 */
package com.valvatec.flashvault.utils;

import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Random;

public class AdsUtils {
    
    /**
     * Set only by getAdAtPosition and passed to every callback. It starts at 0, so any callback
     * fired before the first pick reports 0.
     */
    private int adPosition;
    private Context context;
    private PrefsUtils prefsUtils;
    /**
     * Fixed at construction. When false, MobileAds is not initialized and every method returns
     * before touching either SDK.
     */
    private boolean loadAds;
    private boolean isLoadTestAds;
    /**
     * Replaced by each Google load and read by showInterstitialAd. It stays null until a Google
     * load runs.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * Plays the same role as mInterstitialAd, but for the Facebook network.
     */
    private InterstitialAd fbInterstitialAd;
    /**
     * Optional. Every call site checks it for null, so leaving it unset just drops the
     * notifications.
     */
    private AdsCallbacks adsCallbacks;
    
    /**
     * The ad listeners read this field at the moment they fire, so a new value also applies to ads
     * that are already loading.
     */
    public void setAdsCallbacks(AdsCallbacks adsCallbacks) {
        this.adsCallbacks = adsCallbacks;
    }
    
    public AdsUtils(Context context, PrefsUtils prefsUtils, boolean loadAds, boolean isLoadTestAds) {
        this.context = context;
        this.prefsUtils = prefsUtils;
        this.loadAds = loadAds;
        this.isLoadTestAds = isLoadTestAds;
        // No other method touches the SDKs when loadAds is false, so the SDK is left uninitialized
        // in that case.
        if (!loadAds)
            return;
        // The completion listener is empty, so nothing in this class waits for initialization to
        // finish.
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
    }
    
    /**
     * Starts a fresh interstitial load, or reports through a callback instead when a gate blocks
     * ads. A successful load fires no callback; only failures and dismissals do.
     */
    public void loadInterstitialAd() {
        if (!loadAds) {
            if (adsCallbacks != null) {
                adsCallbacks.onAdLoadTurnedOff(adPosition);
            }
            return;
        }
        // Ads switched off by preference are reported as onAdPurchased, the same as a real
        // purchase, so a callback receiver cannot tell the two apart.
        if (!prefsUtils.isShowAds()) {
            if (adsCallbacks != null) {
                adsCallbacks.onAdPurchased(adPosition);
            }
            return;
        }
        if (prefsUtils.isAdsPurchased()) {
            if (adsCallbacks != null) {
                adsCallbacks.onAdPurchased(adPosition);
            }
            return;
        }
        // The network preference is read now. If it changes before showInterstitialAd, the show
        // checks the other network's field, which may be null or not loaded.
        if (prefsUtils.isShowGoogleAds()) {
            // Each call builds a new ad object that replaces the previous one in the field.
            mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(context);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    if (adsCallbacks != null) {
                        adsCallbacks.onAdDismissed(adPosition);
                    }
                    // Reloading on close keeps an ad ready for the next show. Because the reload
                    // re-runs every gate, a purchase made in the meantime ends the cycle.
                    loadInterstitialAd();
                }
                
                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    if (adsCallbacks != null) {
                        adsCallbacks.onAdStillLoadingORFailedToLoad(adPosition);
                    }
                }
            });
            mInterstitialAd.setAdUnitId(prefsUtils.getGoogleInterstitialAdID());
            AdRequest.Builder builder = new AdRequest.Builder();
            mInterstitialAd.loadAd(builder.build());
        } else {
            fbInterstitialAd = new InterstitialAd(context, prefsUtils.getFBInterstitialAdID());
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                
                }
                
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    if (adsCallbacks != null) {
                        adsCallbacks.onAdDismissed(adPosition);
                    }
                    // Follows the same order as the Google close handler: report the dismissal,
                    // then load the next ad.
                    loadInterstitialAd();
                }
                
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Concatenating with "" turns a null error message into the text null instead
                    // of passing null to the log call.
                    Log.e("Error FB", "" + adError.getErrorMessage());
                    if (adsCallbacks != null) {
                        adsCallbacks.onAdStillLoadingORFailedToLoad(adPosition);
                    }
                }
                
                @Override
                public void onAdLoaded(Ad ad) {
                
                }
                
                @Override
                public void onAdClicked(Ad ad) {
                
                }
                
                @Override
                public void onLoggingImpression(Ad ad) {
                
                }
            };
            fbInterstitialAd.setAdListener(interstitialAdListener);
            fbInterstitialAd.loadAd();
        }
    }
    
    /**
     * Shows the ad held from the last load only when its SDK reports it as loaded. Otherwise it
     * reports still-loading-or-failed, which also covers the case where no load has run yet.
     */
    public void showInterstitialAd() {
        if (!loadAds) {
            if (adsCallbacks != null) {
                adsCallbacks.onAdLoadTurnedOff(adPosition);
            }
            return;
        }
        if (!prefsUtils.isShowAds()) {
            if (adsCallbacks != null) {
                adsCallbacks.onAdPurchased(adPosition);
            }
            return;
        }
        if (prefsUtils.isAdsPurchased()) {
            if (adsCallbacks != null) {
                adsCallbacks.onAdPurchased(adPosition);
            }
            return;
        }
        if (prefsUtils.isShowGoogleAds()) {
            if (mInterstitialAd != null && mInterstitialAd.isLoaded())
                mInterstitialAd.show();
            else {
                if (adsCallbacks != null) {
                    adsCallbacks.onAdStillLoadingORFailedToLoad(adPosition);
                }
            }
        } else {
            if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded())
                fbInterstitialAd.show();
            else {
                if (adsCallbacks != null) {
                    adsCallbacks.onAdStillLoadingORFailedToLoad(adPosition);
                }
            }
        }
    }
    
    /**
     * Each call adds a new banner view to llAds, so two calls put two banners in the layout. The
     * view is attached before its load starts, and nothing is reported through AdsCallbacks.
     */
    public void showBannerAd(LinearLayout llAds) {
        if (!loadAds)
            return;
        if (!prefsUtils.isShowAds())
            return;
        if (prefsUtils.isAdsPurchased())
            return;
        if (prefsUtils.isShowGoogleAds()) {
            AdView mAdView = new AdView(context);
            mAdView.setAdSize(AdSize.BANNER);
            mAdView.setAdUnitId(prefsUtils.getGoogleBannerAdID());
            AdRequest.Builder builder = new AdRequest.Builder();
            llAds.addView(mAdView);
            mAdView.loadAd(builder.build());
        } else {
            com.facebook.ads.AdView fbAdView = new com.facebook.ads.AdView(context, prefsUtils.getFBBannerAdID(),
                    com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            llAds.addView(fbAdView);
            com.facebook.ads.AdListener listener = new com.facebook.ads.AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Banner errors are only logged; no callback or retry follows.
                    Log.e("Error FB Banner", "" + adError.getErrorMessage());
                }
                
                @Override
                public void onAdLoaded(Ad ad) {
                
                }
                
                @Override
                public void onAdClicked(Ad ad) {
                
                }
                
                @Override
                public void onLoggingImpression(Ad ad) {
                
                }
            };
            fbAdView.setAdListener(listener);
            fbAdView.loadAd();
        }
    }
    
    /**
     * Returns Integer.MAX_VALUE when no ad should appear, so no real list index matches it. mSize
     * must be positive or nextInt throws. With mSize 5, zeroBased gives 0 to 4 (list positions) and
     * otherwise 1 to 5.
     */
    public int getAdAtPosition(int mSize, boolean zeroBased) {
        if (!loadAds)
            return Integer.MAX_VALUE;
        if (!prefsUtils.isShowAds())
            return Integer.MAX_VALUE;
        if (prefsUtils.isAdsPurchased())
            return Integer.MAX_VALUE;
        // The pick is stored in adPosition as well as returned, so later callbacks carry the same
        // number.
        Random rand = new Random();
        if (zeroBased) {
            adPosition = rand.nextInt(mSize);
        } else {
            adPosition = rand.nextInt(mSize) + 1;
        }
        return adPosition;
    }
    
    /**
     * Receives each outcome with the adPosition current when it fires. The outcomes are: purchased
     * (or ads off by preference), no ad ready, ad closed, or ads disabled by the constructor flag.
     */
    public interface AdsCallbacks {
        void onAdPurchased(int adPosition);
        
        void onAdStillLoadingORFailedToLoad(int adPosition);
        
        void onAdDismissed(int adPosition);
        
        void onAdLoadTurnedOff(int adPosition);
    }
    
}
