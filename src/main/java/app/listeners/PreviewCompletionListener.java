/*
 * Loops the preview: when playback completes, the activity's video view jumps to position 100 and
 * starts again, so each replay begins at 100 rather than 0.
 */
package app.listeners;

import android.media.MediaPlayer;

import photo.music.magical.video.maker.callerid.activity.PreviewActivity;

public class PreviewCompletionListener  implements MediaPlayer.OnCompletionListener {
    public final PreviewActivity previewActivity;

    public PreviewCompletionListener(PreviewActivity previewActivity)
    {
        this.previewActivity = previewActivity;
    }

    @Override
    public void onCompletion(MediaPlayer mp)
    {
        previewActivity.videoView.seekTo(100);
        previewActivity.videoView.start();
    }




}
