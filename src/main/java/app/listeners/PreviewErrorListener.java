/*
 * Media player error handler that shows a short toast on the application context for any error,
 * whatever the what and extra codes are.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.widget.Toast;

import photo.music.magical.video.maker.callerid.activity.PreviewActivity;

public class PreviewErrorListener implements MediaPlayer.OnErrorListener {
    public final PreviewActivity previewActivity;

    public PreviewErrorListener(PreviewActivity previewActivity)
    {
        this.previewActivity = previewActivity;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Toast.makeText(previewActivity.getApplicationContext(),"Video Player Supporting issue.",Toast.LENGTH_SHORT).show();

        // Returning true marks the error as handled, so MediaPlayer does not also call its
        // OnCompletionListener for this failure.
        return true;
    }
}
