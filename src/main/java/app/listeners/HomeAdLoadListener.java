package app.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import photo.music.magical.video.maker.callerid.activity.HomeActivity;

public class HomeAdLoadListener extends AdListener {
    public final HomeActivity activity;

    public HomeAdLoadListener(HomeActivity homeActivity) {
        activity=homeActivity;
    }
    @Override
    public void onAdClosed() {
        // Each time onAdClosed() fires, a new request is built and handed to admobInterstitial.
        activity.admobInterstitial.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onAdFailedToLoad(int i) {
    }

    @Override
    public void onAdLoaded() {
    }
}
