package app.listeners;

import com.google.android.gms.ads.AdRequest;

import photo.music.magical.video.maker.callerid.activity.CropPhotoActivity;

/**
 * n() hands interstitialAd.loadAd() a freshly built AdRequest each time. G() and s(int) do
 * nothing.
 */
public class CropPhotoAdListener extends d.g.b.b.a.c_2 {
    public final CropPhotoActivity activity;

    public CropPhotoAdListener(CropPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void G() {
    }

    @Override
    public void n() {
        this.activity.interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void s(int i) {
    }
}
