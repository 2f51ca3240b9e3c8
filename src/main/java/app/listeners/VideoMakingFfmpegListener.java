/*
 * Tracks an FFmpeg run for VideoMakingActivity through fields shared on that activity. onProgress
 * turns the time stamp of each progress line into a percentage of totalDuration. onSuccess sets
 * isReady2 and closes progressDialog if it is showing. onFinish runs after success or failure, and
 * only when isReady2 is set does it stop remaining processes and load lastPath into videoView. A
 * failure only closes the dialog and leaves isReady2 as it was.
 */
package app.listeners;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;

import java.util.Scanner;
import java.util.regex.Pattern;

import photo.music.magical.video.maker.callerid.activity.VideoMakingActivity;

/**
 * FFmpeg callbacks for the effect preview. Progress updates the percent label, and onFinish() reloads the
 * preview.
 */
public class VideoMakingFfmpegListener extends ExecuteBinaryResponseHandler {
    public final VideoMakingActivity activity;

    public VideoMakingFfmpegListener(VideoMakingActivity videoMakingActivity) {
        activity=videoMakingActivity;
    }
    @Override
    public void onProgress(String str) {
        // Parse the "time=hh:mm:ss.xx" part of an FFmpeg progress line; "time=N/A" gives null
        String time = new Scanner(str).findWithinHorizon(Pattern.compile("(?<=time=)\\d+:\\d+:[\\d.]+"), 0);
        if (time != null) {
            String[] parts = time.split(":");
            // A zero totalDuration skips the update, which also avoids dividing by zero.
            if (activity.totalDuration != 0) {
                // totalDuration is compared in seconds. For time=00:01:30.50 with totalDuration
                // 180, seconds is 90 and fraction is 90.5/180, about 0.503, so the label reads
                // (50%).
                int hours = Integer.parseInt(parts[0]) * 3600;
                float seconds = Integer.parseInt(parts[1]) * 60 + hours;
                float fraction = (Float.parseFloat(parts[2]) + seconds) / activity.totalDuration;
                float percent = 100.0F;
                float rawPercent = fraction * 100.0F;
                // A stamp past totalDuration gives more than 100, which is clamped to 100.
                if (rawPercent <= 100.0F) {
                    percent = rawPercent;
                }
                activity.statusText.setText("Apply Effect On Video ");
                // The (int) cast truncates, so 50.9 is shown as 50.
                activity.progressText.setText("(" + String.valueOf((int) percent) + "%)");
                new StringBuilder().append("=======PROGRESS======== ").append(percent);
            }
        }
    }

    @Override
    public void onFinish() {
        // Acts only after onSuccess() has set isReady2.
        if (activity.isReady2) {
            activity.ffmpeg.killRunningProcesses();
            // The label is reset to "0%", without the parentheses used during progress.
            activity.progressText.setText(String.valueOf(0) + "%");
            if (activity.videoView != null) {
                activity.videoView.release();
            }
            activity.videoView.setVideoURI(Uri.parse(activity.lastPath));
            if (activity.videoView != null && activity.lastPath != null) {
                // The play button is hidden and playback starts only when both videoView and
                // lastPath are set.
                activity.playButton.setVisibility(View.GONE);
                activity.videoView.start();
            }
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFailure(String str) {
        activity.progressDialog.dismiss();
    }

    @Override
    public void onSuccess(String str) {
        // onFinish() checks this flag before reloading the preview.
        activity.isReady2 = true;
        Dialog dialog = activity.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
