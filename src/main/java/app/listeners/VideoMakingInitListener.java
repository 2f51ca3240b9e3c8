package app.listeners;

import photo.music.magical.video.maker.callerid.activity.VideoMakingActivity;

/**
 * Ad SDK initialization callback for the video making screen. The status is ignored.
 */
public class VideoMakingInitListener implements d.g.b.b.a.z.c_2 {

    public final VideoMakingActivity activity;

    public VideoMakingInitListener(VideoMakingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d.g.b.b.a.z.b_2 initializationStatus) {

    }
}
