/*
 * Once the media is prepared, seeks the activity's videoView to position 100 without starting it,
 * unlike ThemeDownloadCompletionListener, which seeks there and then starts.
 */
package app.listeners;

import android.media.MediaPlayer;

import photo.music.magical.video.maker.callerid.activity.ThemeDownloadActivity;

public class ThemeDownloadPreparedListener implements MediaPlayer.OnPreparedListener {
    public final ThemeDownloadActivity activity;

    public ThemeDownloadPreparedListener(ThemeDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        this.activity.videoView.seekTo(100);
    }
}
