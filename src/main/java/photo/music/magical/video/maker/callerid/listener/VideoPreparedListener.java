package photo.music.magical.video.maker.callerid.listener;

import android.media.MediaPlayer;

import photo.music.magical.video.maker.callerid.R;
import photo.music.magical.video.maker.callerid.activity.AddSongActivity;

/**
 * Starts the add-song preview once the video is ready, and gives the seek bar the video's length.
 */
public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    public final AddSongActivity activity;

    public VideoPreparedListener(AddSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        activity.previewButton.setImageResource(R.drawable.ic_pause);
        activity.playPauseButton.setImageResource(R.drawable.ic_pause);
        activity.videoView.start();
        activity.seekBar.setProgress(0);
        activity.leftTimeText.setText("00:00");
        // The seek bar counts milliseconds, like the progress updater that moves it.
        activity.seekBar.setMax(mp.getDuration());
        activity.rightTimeText.setText(AddSongActivity.formatDuration(mp.getDuration()));
        activity.handler.postDelayed(activity.progressUpdater, 50);
    }
}
