package app.listeners;

import photo.music.magical.video.maker.callerid.activity.CropPhotoActivity;

/**
 * n() hands interstitialAd.b() a freshly built e_2.a().b() value each time. G() and s(int) do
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
        this.activity.interstitialAd.b(new d.g.b.b.a.e_2.a().b());
    }

    @Override
    public void s(int i) {
    }
}
