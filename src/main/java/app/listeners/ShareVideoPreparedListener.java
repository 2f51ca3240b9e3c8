/*
 * Starts playback once the share-screen video is prepared. It seeks to the view's current
 * position, switches both buttons to the pause icon, and starts the video. It then sizes the seek
 * bar to the clip length in milliseconds and posts the activity's updateSeekRunnable.
 */
package app.listeners;

import android.media.MediaPlayer;

import photo.music.magical.video.maker.callerid.R;
import photo.music.magical.video.maker.callerid.activity.ShareVideoActivity;

public class ShareVideoPreparedListener implements MediaPlayer.OnPreparedListener {

    public final ShareVideoActivity activity;

    public ShareVideoPreparedListener(ShareVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Seeking to the position the view already reports keeps playback at that point instead of
        // restarting from zero.
        activity.videoView.seekTo(activity.videoView.getCurrentPosition());
        activity.previewButton.setImageResource(R.drawable.ic_pause);
        activity.playPauseButton.setImageResource(R.drawable.ic_pause);
        activity.videoView.start();
        activity.seekBar.setProgress(0);
        activity.seekLeftText.setText("00:00");
        // For a 60000 ms clip the seek bar max becomes 60000, matching playback positions in
        // milliseconds.
        activity.elapsed = mp.getDuration();
        activity.seekBar.setMax(activity.elapsed);
        try {
            // Exceptions from formatTime are ignored, so the label simply keeps its old text.
            activity.seekRightText.setText("" + ShareVideoActivity.formatTime(activity.elapsed));
        } catch (Exception ignored) {

        }
        activity.isReady = true;
        // isReady is set before the first tick is posted 50 ms later, so the runnable sees a ready
        // player.
        activity.handler.postDelayed(activity.updateSeekRunnable, 50);
    }
}
