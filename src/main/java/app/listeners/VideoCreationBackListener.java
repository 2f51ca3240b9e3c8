/*
 * Click handler that sends a tap to VideoCreationActivity.onBackPressed(), giving the on-screen
 * back control the same path as the system back key.
 */
package app.listeners;

import android.view.View;

import photo.music.magical.video.maker.callerid.activity.VideoCreationActivity;

public class VideoCreationBackListener implements View.OnClickListener {
    public final VideoCreationActivity activity;

    public VideoCreationBackListener(VideoCreationActivity videoCreationActivity) {
        activity=videoCreationActivity;
    }
    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
