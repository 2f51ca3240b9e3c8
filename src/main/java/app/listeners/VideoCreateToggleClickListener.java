package app.listeners;

import android.view.View;

import photo.music.magical.video.maker.callerid.activity.VideoCreateActivity;

public class VideoCreateToggleClickListener implements View.OnClickListener {
    public final VideoCreateActivity activity;

    @Override
    public void onClick(View view) {
        // When videoPlayer.isPlaying() is true, pause(false) runs and the play icon shows. Otherwise the icon
        // hides and start() runs.
        if (activity.videoPlayer.isPlaying()) {
            activity.videoPlayer.pause(false);
            activity.playIcon.setVisibility(View.VISIBLE);
        } else {
            activity.playIcon.setVisibility(View.GONE);
            activity.videoPlayer.start();
        }
    }

    public VideoCreateToggleClickListener(VideoCreateActivity videoCreateActivity) {
        this.activity = videoCreateActivity;
    }
}
