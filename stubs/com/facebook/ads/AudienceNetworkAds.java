// Stand-in for service Facebook Audience Network (not rebuilt): no ad ever loads.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }
}
