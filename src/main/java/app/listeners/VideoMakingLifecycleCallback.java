package app.listeners;

import com.devbrackets.android.exomedia.listener.OnCompletionListener;

import photo.music.magical.video.maker.callerid.activity.VideoMakingActivity;

/**
 * Restarts the video view when it completes and does nothing else.
 */
public class VideoMakingLifecycleCallback implements OnCompletionListener {
    public final VideoMakingActivity activity;

    public VideoMakingLifecycleCallback(VideoMakingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion() {
        this.activity.videoView.restart();
    }
}
