package app.listeners;

import com.google.android.gms.ads.AdListener;

import photo.music.magical.video.maker.callerid.activity.MyCreationActivity;

/**
 * Keeps the activity reference, but onAdFailedToLoad(int) is empty, so nothing reacts.
 */
public class MyCreationAdListener2 extends AdListener {
    public final MyCreationActivity activity;

    public MyCreationAdListener2(MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int i) {
    }
}
