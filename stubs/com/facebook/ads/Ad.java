// Stand-in for service Facebook Audience Network (not rebuilt): an ad.
package com.facebook.ads;

public interface Ad {

    void loadAd();
}
