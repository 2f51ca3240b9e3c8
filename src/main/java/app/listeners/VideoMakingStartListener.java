/*
 * Handles the results of an FFmpeg command run for the video-making screen. A successful result
 * starts the activity's PostProcessTask on AsyncTask.THREAD_POOL_EXECUTOR, so it can run in
 * parallel with other tasks. Failure messages and the start event are only logged, and progress
 * and finish callbacks are empty.
 */
package app.listeners;

import android.os.AsyncTask;
import android.util.Log;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;

import photo.music.magical.video.maker.callerid.activity.VideoMakingActivity;

public class VideoMakingStartListener extends ExecuteBinaryResponseHandler {

    public final VideoMakingActivity activity;

    public VideoMakingStartListener(VideoMakingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onProgress(String message) {

    }

    @Override
    public void onFailure(String message) {
        Log.e(" FFMPEG Failed :", message);
    }

    @Override
    public void onSuccess(String message) {
        // The pause check happens only at success time; a command that succeeds while paused
        // starts no post-processing, and this listener does not retry it on resume.
        if (!activity.isPaused) {
            (activity.new PostProcessTask()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void onStart() {
        Log.e(" FFMPEG onStart :", "data");
    }
}
