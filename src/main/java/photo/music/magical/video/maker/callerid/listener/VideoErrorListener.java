package photo.music.magical.video.maker.callerid.listener;

import android.media.MediaPlayer;
import android.widget.Toast;

import photo.music.magical.video.maker.callerid.activity.AddSongActivity;

/**
 * Handles playback errors on the add-song screen: a toast, and the progress updates stop.
 */
public class VideoErrorListener implements MediaPlayer.OnErrorListener {

    public final AddSongActivity activity;

    public VideoErrorListener(AddSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Toast.makeText(activity.getApplicationContext(), "Video Player Supporting Issue.", Toast.LENGTH_SHORT).show();
        activity.handler.removeCallbacks(activity.progressUpdater);
        // Handled, so MediaPlayer does not go on to call the completion listener.
        return true;
    }
}
