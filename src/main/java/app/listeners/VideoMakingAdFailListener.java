package app.listeners;

import com.google.android.gms.ads.AdListener;

import photo.music.magical.video.maker.callerid.activity.VideoMakingActivity;

/**
 * The task passed in is not kept, and onAdFailedToLoad(int) does nothing.
 */
public class VideoMakingAdFailListener extends AdListener {
    public VideoMakingAdFailListener(VideoMakingActivity.AdProgressTask task) {
    }

    @Override
    public void onAdFailedToLoad(int i) {
    }
}
