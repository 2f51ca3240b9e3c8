package app.listeners;

import android.view.View;

import photo.music.magical.video.maker.callerid.activity.VideoMakingActivity;

/**
 * Toggles playback. When isPlaying() is true it calls pause(false) and shows the play button; otherwise it
 * hides the button and calls start().
 */
public class VideoMakingPlayToggleListener implements View.OnClickListener {
    public final VideoMakingActivity activity;

    public VideoMakingPlayToggleListener(VideoMakingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.videoView.isPlaying()) {
            this.activity.videoView.pause(false);
            // Visibility 0 is VISIBLE and 8 is GONE.
            this.activity.playButton.setVisibility(0);
            return;
        }
        this.activity.playButton.setVisibility(8);
        this.activity.videoView.start();
    }
}
