// Stand-in for service Google Mobile Ads (not rebuilt): initialisation callback.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus initializationStatus);
}
