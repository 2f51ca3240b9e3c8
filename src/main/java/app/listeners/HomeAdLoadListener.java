package app.listeners;

import com.google.android.gms.ads.AdRequest;

import photo.music.magical.video.maker.callerid.activity.HomeActivity;

public class HomeAdLoadListener extends d.g.b.b.a.c_2 {
    public final HomeActivity activity;

    public HomeAdLoadListener(HomeActivity homeActivity) {
        activity=homeActivity;
    }
    @Override
    public void n() {
        // Each time n() fires, a new request is built and handed to admobInterstitial.
        activity.admobInterstitial.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void s(int i) {
    }

    @Override
    public void G() {
    }
}
