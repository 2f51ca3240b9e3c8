// Stand-in for Google Mobile Ads' OnInitializationCompleteListener (play-services-ads). Not the real library.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
