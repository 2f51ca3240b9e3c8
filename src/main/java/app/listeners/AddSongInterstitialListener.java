/*
 * Listens to an Audience Network interstitial on the add-song screen. Only dismissal acts: it
 * passes the held activity to AddSongActivity.loadInterstitialAd. Display, error, load, click and
 * impression callbacks are empty.
 */
package app.listeners;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import photo.music.magical.video.maker.callerid.activity.AddSongActivity;

public class AddSongInterstitialListener implements InterstitialAdListener {

    public final AddSongActivity activity;

    public AddSongInterstitialListener(AddSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // This is the only reload point in this listener, and onError makes no matching call, so a
        // failed load is not retried from here.
        AddSongActivity.loadInterstitialAd(activity);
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
