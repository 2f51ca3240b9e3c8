/*
 * Receives the Google Mobile Ads initialization-complete callback for the video-making screen. The
 * handler is empty, so completion, whatever status it carries, starts nothing here.
 */
package app.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import photo.music.magical.video.maker.callerid.activity.VideoMakingActivity;

public class VideoMakingInitListener implements OnInitializationCompleteListener {

    public final VideoMakingActivity activity;

    public VideoMakingInitListener(VideoMakingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {

    }
}
