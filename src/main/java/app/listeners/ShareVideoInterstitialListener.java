/*
 * Listens to an Audience Network interstitial on the share-video screen. Only dismissal acts, by
 * passing the activity to ShareVideoActivity.loadInterstitial. Display, error, load, click and
 * impression callbacks are empty.
 */
package app.listeners;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import photo.music.magical.video.maker.callerid.activity.ShareVideoActivity;

public class ShareVideoInterstitialListener implements InterstitialAdListener {

    public final ShareVideoActivity activity;

    public ShareVideoInterstitialListener(ShareVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // The reload follows only a dismissal; onError does nothing, so a failed load is not
        // retried by this listener.
        ShareVideoActivity.loadInterstitial(activity);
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
}
