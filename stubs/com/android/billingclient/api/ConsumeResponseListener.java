// Stand-in for service Play Billing 1.x (not rebuilt): consume result callback.
package com.android.billingclient.api;

public interface ConsumeResponseListener {

    void onConsumeResponse(int responseCode, String purchaseToken);
}
