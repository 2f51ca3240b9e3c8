/*
 * Follows one FFmpeg run for VideoMakingActivity and then starts a second. onProgress turns each
 * time= stamp into a percentage of the activity's duration for videoLabel and progressText.
 * onFinish resets the shown percentage, releases the player, builds a timestamped .mp4 path in the
 * app's tempvideo folder, stores it in activity.lastPath and the folder in
 * FileHelper.tempVideoDir, and re-encodes outputVideoPath into that path, reporting to a
 * VideoMakingFfmpegListener.
 */
package app.listeners;

import android.app.Activity;
import android.os.Environment;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Scanner;
import java.util.regex.Pattern;

import app.util.FileHelper;

import photo.music.magical.video.maker.callerid.R;
import photo.music.magical.video.maker.callerid.activity.VideoMakingActivity;

public class VideoMakingFfmpegCallback extends ExecuteBinaryResponseHandler {
    public final VideoMakingActivity activity;

    public VideoMakingFfmpegCallback(VideoMakingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        this.activity.progressText.setText(String.valueOf(0) + "%");
        VideoView videoView = this.activity.videoView;
        if (videoView != null) {
            videoView.release();
        }
        // getDuration() is in milliseconds and integer division drops the rest, so 12,345 ms gives
        // "12" seconds for the -t argument.
        String durationSeconds = String.valueOf(this.activity.videoView.getDuration() / 1000);
        // hh is a 12-hour clock and a adds the locale's AM/PM marker; two runs within the same
        // second get the same name, and -y then overwrites the earlier file.
        String timestamp = new SimpleDateFormat("yyyyMMddhhmmssa", Locale.getDefault()).format(Calendar.getInstance().getTime());
        VideoMakingActivity videoMakingActivity = this.activity;
        StringBuilder sb = new StringBuilder();
        Activity hostActivity = this.activity;
        File tempDir = new File(Environment.getExternalStorageDirectory().toString() + File.separator + hostActivity.getResources().getString(R.string.app_name) + File.separator + "tempvideo");
        FileHelper.tempVideoDir = tempDir;
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        sb.append(tempDir.getAbsolutePath() + File.separator);
        videoMakingActivity.lastPath = sb.append(timestamp + ".mp4").toString();
        // Re-encode the clip with the logo region removed
        String[] command = {"-y", "-ss", "0.0", "-t", durationSeconds, "-i", this.activity.outputVideoPath, "-vf", "delogo=x=340:y=10:w=315:h=150", "-strict", "experimental", "-preset", "ultrafast", this.activity.lastPath};
        VideoMakingActivity target = this.activity;
        try {
            // If an FFmpeg command is still running, nothing new starts and the progress dialog is
            // dismissed.
            target.ffmpeg.execute(command, new VideoMakingFfmpegListener(target));
        } catch (FFmpegCommandAlreadyRunningException e) {
            target.progressDialog.dismiss();
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFailure(String str) {
    }

    @Override
    public void onProgress(String str) {
        float percent;
        // The lookbehind takes an hh:mm:ss.xx time after "time="; "time=N/A" gives null.
        String time = new Scanner(str).findWithinHorizon(Pattern.compile("(?<=time=)\\d+:\\d+:[\\d.]+"), 0);
        if (time != null) {
            String[] split = time.split(":");
            int duration = this.activity.duration;
            // A duration of 0 leaves both labels unchanged.
            if (duration != 0) {
                // For time=00:00:45.50 and a duration of 91, 45.5 / 91 = 0.5, shown as (50%); the
                // int cast truncates, so 49.9 shows 49.
                float fraction = (Float.parseFloat(split[2]) + ((float) ((Integer.parseInt(split[0]) * 3600) + (Integer.parseInt(split[1]) * 60)))) / ((float) duration);
                if (fraction * 100.0f <= 100.0f) {
                    percent = fraction * 100.0f;
                } else {
                    percent = 100.0f;
                }
                this.activity.videoLabel.setText("Creating Your Video ");
                this.activity.progressText.setText("(" + String.valueOf((int) percent) + "%)");
                StringBuilder sb = new StringBuilder();
                sb.append("=======PROGRESS======== ");
                sb.append(percent);
            }
        }
    }

    @Override
    public void onSuccess(String str) {
        this.activity.videoLabel.setText("");
    }
}
