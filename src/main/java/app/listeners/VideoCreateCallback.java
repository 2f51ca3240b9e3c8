package app.listeners;

import photo.music.magical.video.maker.callerid.activity.VideoCreateActivity;

public class VideoCreateCallback implements d.e.a.a.k.b_2 {
    public final VideoCreateActivity videoCreateActivity;

    public VideoCreateCallback(VideoCreateActivity videoCreateActivity)
    {
        this.videoCreateActivity = videoCreateActivity;
    }

    @Override
    public void a() {
        // Forwards this callback to the activity's player by calling its d() method.
        videoCreateActivity.videoPlayer.d();
    }
}
