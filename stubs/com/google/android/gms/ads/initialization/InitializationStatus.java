// Stand-in for service Google Mobile Ads (not rebuilt): initialisation status.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
