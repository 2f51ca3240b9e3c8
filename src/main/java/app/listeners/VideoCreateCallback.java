/*
 * ExoMedia completion callback bound to a VideoCreateActivity; it reads the activity's videoPlayer
 * field, which must be set before playback can first complete.
 */
package app.listeners;

import com.devbrackets.android.exomedia.listener.OnCompletionListener;

import photo.music.magical.video.maker.callerid.activity.VideoCreateActivity;

public class VideoCreateCallback implements OnCompletionListener {
    public final VideoCreateActivity videoCreateActivity;

    public VideoCreateCallback(VideoCreateActivity videoCreateActivity)
    {
        this.videoCreateActivity = videoCreateActivity;
    }

    @Override
    public void onCompletion() {
        // Plays the template preview again from the start.
        videoCreateActivity.videoPlayer.restart();
    }
}
