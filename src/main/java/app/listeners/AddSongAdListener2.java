package app.listeners;

import com.google.android.gms.ads.AdListener;

import photo.music.magical.video.maker.callerid.activity.AddSongActivity;

/**
 * The task passed in is not kept, and onAdFailedToLoad(int) does nothing.
 */
public class AddSongAdListener2 extends AdListener {
    public AddSongAdListener2(AddSongActivity.StripAudioTask task) {
    }

    @Override
    public void onAdFailedToLoad(int i) {

    }
}
