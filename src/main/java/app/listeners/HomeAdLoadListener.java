package app.listeners;

import photo.music.magical.video.maker.callerid.activity.HomeActivity;

public class HomeAdLoadListener extends d.g.b.b.a.c_2 {
    public final HomeActivity activity;

    public HomeAdLoadListener(HomeActivity homeActivity) {
        activity=homeActivity;
    }
    @Override
    public void n() {
        // Each time n() fires, a new request is built and handed to admobInterstitial.
        activity.admobInterstitial.b(new d.g.b.b.a.e_2.a().b());
    }

    @Override
    public void s(int i) {
    }

    @Override
    public void G() {
    }
}
