/*
 * Replaces BillingClient's purchase calls under Robolectric with a fake store whose only state is
 * the static owned flag. launchBillingFlow sets the flag and reports the premium purchase to the
 * app's listener, queryPurchases lists that purchase only while the flag is set, and consumeAsync
 * clears it. Both callbacks are posted to the main looper, so they run after the calling method
 * returns, once the test lets the looper run. The flag is static, so every client shares it and it
 * keeps its value between calls.
 */
package com.valvatec.flashvault.home;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Test-only store that takes payment: the purchase flow buys the premium product, queryPurchases
 * returns it while it is owned, and consuming it removes it (as the store does).
 */
@Implements(BillingClient.class)
public class ShadowPaidBillingClient {

    static final String PREMIUM = "com.valvatec.flashvault.purchase.premium";
    static boolean owned;

    @RealObject
    private BillingClient real;

    /**
     * Builds a purchase through Purchase's two-string constructor by reflection; each call returns
     * a new object made from the same two arguments.
     */
    static Purchase premium() {
        return ReflectionHelpers.callConstructor(Purchase.class,
                ClassParameter.from(String.class, PREMIUM), ClassParameter.from(String.class, "token-1"));
    }

    @Implementation
    protected Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> list = owned ? Collections.singletonList(premium()) : new ArrayList<>();
        return ReflectionHelpers.callConstructor(Purchase.PurchasesResult.class,
                ClassParameter.from(int.class, BillingClient.BillingResponse.OK), ClassParameter.from(List.class, list));
    }

    @Implementation
    protected int launchBillingFlow(Activity activity, BillingFlowParams params) {
        // Reads the listener from the real client's private field, so the update reaches the
        // listener the app registered.
        PurchasesUpdatedListener listener = ReflectionHelpers.getField(real, "purchasesUpdatedListener");
        // Set before the post, so a queryPurchases made from inside the callback already finds the
        // purchase.
        owned = true;
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onPurchasesUpdated(BillingClient.BillingResponse.OK, Collections.singletonList(premium())));
        return BillingClient.BillingResponse.OK;
    }

    @Implementation
    protected void consumeAsync(String token, ConsumeResponseListener listener) {
        owned = false;
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsumeResponse(BillingClient.BillingResponse.OK, token));
    }
}
