/*
 * Once the media is prepared, moves the activity's video view to position 100 without starting it,
 * the same position PreviewCompletionListener uses when looping.
 */
package app.listeners;

import android.media.MediaPlayer;

import photo.music.magical.video.maker.callerid.activity.PreviewActivity;

public class PreviewPreparedListener  implements MediaPlayer.OnPreparedListener {
    public final PreviewActivity previewActivity;

    public PreviewPreparedListener(PreviewActivity previewActivity)
    {
        this.previewActivity = previewActivity;
    }

    @Override
    public void onPrepared(MediaPlayer mp)
    {

        previewActivity.videoView.seekTo(100);
    }


}
