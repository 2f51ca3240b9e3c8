package app.listeners;

import photo.music.magical.video.maker.callerid.activity.VideoMakingActivity;

/**
 * Forwards the callback to the video view's d() and does nothing else.
 */
public class VideoMakingLifecycleCallback implements d.e.a.a.k.b_2 {
    public final VideoMakingActivity activity;

    public VideoMakingLifecycleCallback(VideoMakingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        this.activity.videoView.d();
    }
}
