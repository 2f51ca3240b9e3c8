/*
 * Receives ad events for the home screen. Its only override, onAdFailedToLoad, is empty, so
 * failures cause no retry or visible change.
 */
package app.listeners;

import com.google.android.gms.ads.AdListener;

import photo.music.magical.video.maker.callerid.activity.HomeActivity;

public class HomeAdListener extends AdListener {

    public final HomeActivity activity;

    public HomeAdListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
