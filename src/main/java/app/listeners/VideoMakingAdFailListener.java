package app.listeners;

import photo.music.magical.video.maker.callerid.activity.VideoMakingActivity;

/**
 * The task passed in is not kept, and s(int) does nothing.
 */
public class VideoMakingAdFailListener extends d.g.b.b.a.c_2 {
    public VideoMakingAdFailListener(VideoMakingActivity.AdProgressTask task) {
    }

    @Override
    public void s(int i) {
    }
}
