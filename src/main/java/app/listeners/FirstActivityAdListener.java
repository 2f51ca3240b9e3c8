/*
 * Ad listener for FirstActivity. Its only override, onAdFailedToLoad, is empty, so a failed load
 * is ignored and every other callback keeps the AdListener default.
 */
package app.listeners;

import com.google.android.gms.ads.AdListener;

import photo.music.magical.video.maker.callerid.activity.FirstActivity;

public class FirstActivityAdListener extends AdListener {
    public final FirstActivity activity;

    public FirstActivityAdListener(FirstActivity firstActivity) {
        activity=firstActivity;
    }

    @Override
    public void onAdFailedToLoad(int i) {
    }
}
