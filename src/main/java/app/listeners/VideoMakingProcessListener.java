/*
 * Receives the outcome of loading the FFmpeg binary for VideoMakingActivity; onSuccess() and
 * onFailure() both have empty bodies, so neither result changes the activity.
 */
package app.listeners;

import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;

import photo.music.magical.video.maker.callerid.activity.VideoMakingActivity;

public class VideoMakingProcessListener extends LoadBinaryResponseHandler {
    public final VideoMakingActivity activity;

    public VideoMakingProcessListener(VideoMakingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onSuccess() {
    }
}
