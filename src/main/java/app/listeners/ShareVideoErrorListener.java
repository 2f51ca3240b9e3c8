/*
 * MediaPlayer error handler for ShareVideoActivity. It clears isReady, shows a short toast and
 * removes updateSeekRunnable from the handler so seek updates stop. Both branches return true,
 * which marks the error as handled, so MediaPlayer does not go on to call its
 * OnCompletionListener.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.widget.Toast;

import photo.music.magical.video.maker.callerid.activity.ShareVideoActivity;

public class ShareVideoErrorListener implements MediaPlayer.OnErrorListener {
    public final ShareVideoActivity activity;

    public ShareVideoErrorListener(ShareVideoActivity shareVideoActivity) {
        activity=shareVideoActivity;
    }
    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        activity.isReady = false;
        Toast.makeText(activity.getApplicationContext(), "Video Player Supporting Issue.", 0).show();
        try {
            activity.handler.removeCallbacks(activity.updateSeekRunnable);
            return true;
        } catch (Exception e) {
            return true;
        }
    }
}
