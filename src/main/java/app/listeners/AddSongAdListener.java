/*
 * Receives ad events for the add-song screen. Its only override, onAdFailedToLoad, is empty, so a
 * failed load changes nothing on screen and starts no retry.
 */
package app.listeners;

import com.google.android.gms.ads.AdListener;

import photo.music.magical.video.maker.callerid.activity.AddSongActivity;

public class AddSongAdListener extends AdListener {

    public final AddSongActivity activity;

    public AddSongAdListener(AddSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }
}
