/*
 * Restarts the share-screen video each time playback completes, which makes it loop. The handler
 * resets the play controls and seek bar, takes the duration from the finished MediaPlayer, and
 * posts the activity's updateSeekRunnable to drive seek updates.
 */
package app.listeners;

import android.media.MediaPlayer;

import photo.music.magical.video.maker.callerid.R;
import photo.music.magical.video.maker.callerid.activity.ShareVideoActivity;

public class ShareVideoCompletionListener implements MediaPlayer.OnCompletionListener {

    public final ShareVideoActivity activity;

    public ShareVideoCompletionListener(ShareVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Both buttons show the pause icon because playback restarts on the next line.
        activity.previewButton.setImageResource(R.drawable.ic_pause);
        activity.playPauseButton.setImageResource(R.drawable.ic_pause);
        activity.videoView.start();
        activity.seekBar.setProgress(0);
        activity.seekLeftText.setText("00:00");
        // The duration is in milliseconds and becomes the seek bar max. For a 95000 ms clip the
        // bar runs from 0 to 95000, so progress can be set straight from the playback position.
        activity.elapsed = mp.getDuration();
        activity.seekBar.setMax(activity.elapsed);
        try {
            // Any exception from formatTime is swallowed, leaving the right-hand label at its
            // previous text.
            activity.seekRightText.setText("" + ShareVideoActivity.formatTime(activity.elapsed));
        } catch (Exception ignored) {

        }
        activity.isReady = true;
        // The 50 ms delay is the first tick after the restart; isReady is set just before, so the
        // runnable sees the player as ready.
        activity.handler.postDelayed(activity.updateSeekRunnable, 50);
    }
}
