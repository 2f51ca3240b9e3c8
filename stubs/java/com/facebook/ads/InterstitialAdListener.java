// Stand-in for Meta Audience Network (com.facebook.android:audience-network-sdk), whose real SDK loads its code from a dex at run time: fetches nothing. Not the real library.
package com.facebook.ads;

public interface InterstitialAdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
