/*
 * Reacts to one interstitial event for ThemeDownloadActivity: on dismissal it passes the activity
 * to the static reloadInterstitial. Errors, loads, clicks, impressions and displays arrive here
 * but change nothing, so a failed load gets no retry from this listener.
 */
package app.listeners;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import photo.music.magical.video.maker.callerid.activity.ThemeDownloadActivity;

public class ThemeDownloadInterstitialListener implements InterstitialAdListener {
    public final ThemeDownloadActivity activity;

    public ThemeDownloadInterstitialListener(ThemeDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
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

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        ThemeDownloadActivity.reloadInterstitial(this.activity);
    }
}
