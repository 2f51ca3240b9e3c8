package app.listeners;

import com.google.android.gms.ads.AdListener;

import photo.music.magical.video.maker.callerid.activity.MyCreationActivity;

/**
 * Ad callbacks for the my-creation screen. Only onAdClosed() acts, and it loads the next interstitial.
 */
public class MyCreationAdListener extends AdListener {

    public final MyCreationActivity activity;

    public MyCreationAdListener(MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdClosed() {
        MyCreationActivity.loadInterstitialAd(activity);
    }
}
