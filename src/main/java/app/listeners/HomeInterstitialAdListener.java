/*
 * Interstitial ad listener for HomeActivity in which only dismissal acts. Display, error, load,
 * click and impression callbacks are all empty.
 */
package app.listeners;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import photo.music.magical.video.maker.callerid.activity.HomeActivity;

public class HomeInterstitialAdListener implements InterstitialAdListener {
    public final HomeActivity activity;

    public HomeInterstitialAdListener(HomeActivity homeActivity) {
        activity=homeActivity;
    }
    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // This passes the stored activity to the static HomeActivity.loadInterstitial. An error in
        // onError triggers no such call; only a dismissal does.
        HomeActivity.loadInterstitial(activity);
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
