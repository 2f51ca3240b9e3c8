package app.listeners;

import android.view.View;

import photo.music.magical.video.maker.callerid.activity.VideoMakingActivity;

/**
 * Toggles playback. When a() is true it calls b(false) and shows the play button; otherwise it
 * hides the button and calls f().
 */
public class VideoMakingPlayToggleListener implements View.OnClickListener {
    public final VideoMakingActivity activity;

    public VideoMakingPlayToggleListener(VideoMakingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.videoView.a()) {
            this.activity.videoView.b(false);
            // Visibility 0 is VISIBLE and 8 is GONE.
            this.activity.playButton.setVisibility(0);
            return;
        }
        this.activity.playButton.setVisibility(8);
        this.activity.videoView.f();
    }
}
