/*
 * Handles every media player error with a short "Video Player Supporting Issue." toast; returning
 * true marks the error handled, so the player does not go on to call its completion listener.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.widget.Toast;

import photo.music.magical.video.maker.callerid.activity.ThemeDownloadActivity;

public class ThemeDownloadErrorListener implements MediaPlayer.OnErrorListener {
    public final ThemeDownloadActivity activity;

    public ThemeDownloadErrorListener(ThemeDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Toast.makeText(this.activity.getApplicationContext(), "Video Player Supporting Issue.", 0).show();
        return true;
    }
}
