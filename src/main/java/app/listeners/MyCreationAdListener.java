package app.listeners;

import photo.music.magical.video.maker.callerid.activity.MyCreationActivity;

/**
 * Ad callbacks for the my-creation screen. Only n() acts, and it loads the next interstitial.
 */
public class MyCreationAdListener extends d.g.b.b.a.c_2 {

    public final MyCreationActivity activity;

    public MyCreationAdListener(MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void s(int errorCode) {
    }

    @Override
    public void G() {
    }

    @Override
    public void n() {
        MyCreationActivity.loadInterstitialAd(activity);
    }
}
