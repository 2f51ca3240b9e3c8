package app.listeners;

import android.view.View;

import photo.music.magical.video.maker.callerid.activity.VideoCreateActivity;

public class VideoCreateToggleClickListener implements View.OnClickListener {
    public final VideoCreateActivity activity;

    @Override
    public void onClick(View view) {
        // When videoPlayer.a() is true, b(false) runs and the play icon shows. Otherwise the icon
        // hides and f() runs.
        if (activity.videoPlayer.a()) {
            activity.videoPlayer.b(false);
            activity.playIcon.setVisibility(View.VISIBLE);
        } else {
            activity.playIcon.setVisibility(View.GONE);
            activity.videoPlayer.f();
        }
    }

    public VideoCreateToggleClickListener(VideoCreateActivity videoCreateActivity) {
        this.activity = videoCreateActivity;
    }
}
