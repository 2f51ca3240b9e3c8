package app.listeners;

import photo.music.magical.video.maker.callerid.activity.VideoMakingActivity;

/**
 * Both callbacks are empty. The listener only holds the activity reference.
 */
public class VideoMakingProcessListener extends d.f.a.a.i_2 {
    public final VideoMakingActivity activity;

    public VideoMakingProcessListener(VideoMakingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b() {
    }

    @Override
    public void c() {
    }
}
