/*
 * Loops the preview: when playback completes it seeks the activity's videoView to position 100 and
 * starts again, so each loop resumes from 100 rather than 0.
 */
package app.listeners;

import android.media.MediaPlayer;

import photo.music.magical.video.maker.callerid.activity.ThemeDownloadActivity;

public class ThemeDownloadCompletionListener implements MediaPlayer.OnCompletionListener {
    public final ThemeDownloadActivity activity;

    public ThemeDownloadCompletionListener(ThemeDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        this.activity.videoView.seekTo(100);
        this.activity.videoView.start();
    }
}
