/*
 * Forwards a click on the view it is set on to VideoMakingActivity's onBackPressed(), so it acts
 * like the system Back key.
 */
package app.listeners;

import android.view.View;

import photo.music.magical.video.maker.callerid.activity.VideoMakingActivity;

public class VideoMakingBackClickListener implements View.OnClickListener {
    public final VideoMakingActivity activity;

    public VideoMakingBackClickListener(VideoMakingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
