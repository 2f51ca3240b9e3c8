/*
 * Reloads the crop-photo screen's interstitial after each close, so a later isLoaded() check, as
 * in CropFfmpegCallback.onSuccess, can find a ready ad again once that request completes.
 */
package app.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import photo.music.magical.video.maker.callerid.activity.CropPhotoActivity;

/**
 * onAdClosed() hands interstitialAd.loadAd() a freshly built AdRequest each time. onAdLoaded() and onAdFailedToLoad(int) do
 * nothing.
 */
public class CropPhotoAdListener extends AdListener {
    public final CropPhotoActivity activity;

    public CropPhotoAdListener(CropPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdClosed() {
        this.activity.interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onAdFailedToLoad(int i) {
    }
}
