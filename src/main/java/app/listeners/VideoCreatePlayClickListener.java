/*
 * Forwards each click, with the clicked view unchanged, to the activity's
 * setDownloadDialogVideoPlayActivity, so all behaviour of this control lives in that method.
 */
package app.listeners;

import android.view.View;

import photo.music.magical.video.maker.callerid.activity.VideoCreateActivity;

public class VideoCreatePlayClickListener implements View.OnClickListener {
    public final VideoCreateActivity videoCreateActivity;

    public VideoCreatePlayClickListener(VideoCreateActivity videoCreateActivity)
    {
        this.videoCreateActivity = videoCreateActivity;
    }

    @Override
    public void onClick(View view) {
        videoCreateActivity.setDownloadDialogVideoPlayActivity(view);
    }
}
