/*
 * AdListener for SelectSongActivity that overrides onAdFailedToLoad with an empty body, so
 * failures are ignored. Every other callback keeps the AdListener default.
 */
package app.listeners;

import com.google.android.gms.ads.AdListener;

import photo.music.magical.video.maker.callerid.activity.SelectSongActivity;

public class SelectSongAdListener extends AdListener {
    public final SelectSongActivity activity;

    public SelectSongAdListener(SelectSongActivity selectSongActivity) {
        activity=selectSongActivity;
    }
    @Override
    public void onAdFailedToLoad(int i) {
    }
}
