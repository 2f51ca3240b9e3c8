/*
 * Makes the add-song preview loop: each time it ends, both buttons show the pause icon, playback
 * restarts from 0, the seek bar and elapsed time reset, and the activity's progress updater is
 * scheduled again. It works only through AddSongActivity's public fields.
 */
package photo.music.magical.video.maker.callerid.listener;

import android.media.MediaPlayer;

import photo.music.magical.video.maker.callerid.R;
import photo.music.magical.video.maker.callerid.activity.AddSongActivity;

/**
 * Loops the add-song preview: on completion it starts again from 0 and resets the seek bar.
 */
public class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

    public final AddSongActivity activity;

    public VideoCompletionListener(AddSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.previewButton.setImageResource(R.drawable.ic_pause);
        activity.playPauseButton.setImageResource(R.drawable.ic_pause);
        activity.videoView.start();
        activity.seekBar.setProgress(0);
        activity.leftTimeText.setText("00:00");
        // The updater is posted again after 50 ms so the seek bar resumes following the restarted
        // playback.
        activity.handler.postDelayed(activity.progressUpdater, 50);
    }
}
