/*
 * Tracks an FFmpeg run started from CropPhotoActivity. onProgress turns time stamps in each output
 * line into a percentage of the activity's videoDuration, stores it in the activity's status and
 * shows it in percentageText. onSuccess deletes temporary frame images, registers the video at
 * PreviewActivity.outputVideoPath with the media scanner and, unless the activity is paused, opens
 * AddSongActivity on it.
 */
package app.listeners;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.github.hiteshsondhi88.libffmpeg.FFmpegExecuteResponseHandler;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import photo.music.magical.video.maker.callerid.R;
import photo.music.magical.video.maker.callerid.activity.AddSongActivity;
import photo.music.magical.video.maker.callerid.activity.CropPhotoActivity;
import photo.music.magical.video.maker.callerid.activity.PreviewActivity;

public class CropFfmpegCallback implements FFmpegExecuteResponseHandler {
    public final CropPhotoActivity activity;

    public CropFfmpegCallback(CropPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onStart() {
        Log.e(" FFMPEG onStart :", "data");
    }

    @Override
    public void onFailure(String str) {
        Log.e(" FFMPEG Failed :", str);
    }

    @Override
    public void onProgress(String str) {
        int progress;
        Log.e(" FFMPEG onProgress :", str);
        Matcher matcher = Pattern.compile(this.activity.timePattern).matcher(str);
        if (!TextUtils.isEmpty(str) && str.contains("time=")) {
            float duration = ((float) ((int) this.activity.videoDuration));
            progress = 0;
            // Each match overwrites progress, so the last time stamp on the line wins; with no
            // match, progress and status both become 0.
            while (matcher.find()) {
                String group = matcher.group();
                // Char 61 is '=', so "time=00:01:30.50" leaves "00:01:30.50", split into hours,
                // minutes and seconds; against a duration of 200 that is 90.5 s, giving (int)(9050
                // / 200) = 45.
                String[] split = group.substring(group.lastIndexOf(61) + 1).split(":");
                float p1 = ((float) 3600) * Float.valueOf(split[0]);
                float p2 = ((float) 60) * Float.valueOf(split[1]);
                float p3 = Float.valueOf(split[2]);
                float partialSeconds = (p2 + p1) + 0.0f;
                float totalSeconds = p3 + partialSeconds;
                Log.e("time", "totalSecond:" + totalSeconds);
                progress = (int) ((totalSeconds * ((float) 100)) / duration);
            }
            this.activity.status = progress;
        } else {
            Log.e("time", "not contain time " + str);
            // A line without "time=" reuses the percentage stored by the last line that had one.
            progress = this.activity.status;
        }
        // Values above 100, including Integer.MAX_VALUE from dividing a positive time by a zero
        // duration, are shown as 100%.
        if (((long) progress) <= 100) {
            this.activity.percentageText.setText("     Please Wait\nWhile Video " + ((long) progress) + "% Finished.");
            return;
        }
        this.activity.percentageText.setText("     Please Wait\nWhile Video 100% Finished.");
    }

    @Override
    public void onSuccess(String str) {
        // Remove the temporary frame images
        String tempPath = Environment.getExternalStorageDirectory().getPath() + "/"
                + this.activity.getResources().getString(R.string.app_name) + "/temp";
        File tempDir = new File(tempPath);
        if (tempDir.exists()) {
            File[] files = tempDir.listFiles();
            // listFiles() gives null if temp is not a readable directory; files in subfolders are
            // not touched.
            if (files != null) {
                for (File tempFile : files) {
                    if (tempFile.getName().endsWith(".jpg") || tempFile.getName().endsWith(".png")) {
                        tempFile.delete();
                    }
                }
            }
        }
        File file = new File(PreviewActivity.outputVideoPath);
        MediaScannerConnection.scanFile(this.activity.getApplicationContext(), new String[]{file.getAbsolutePath()}, new String[]{"mp4"}, null);
        CropPhotoActivity.notifyVideoCreated(this.activity, PreviewActivity.outputVideoPath);
        // While paused the video is still scanned and announced, but the dialog stays up and no
        // navigation happens.
        if (!this.activity.isPaused) {
            this.activity.progressDialog.dismiss();
            Intent intent = new Intent(this.activity, AddSongActivity.class);
            intent.putExtra("videopath", PreviewActivity.outputVideoPath);
            // CLEAR_TOP closes activities above an AddSongActivity already in the task instead of
            // stacking another.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.activity.startActivity(intent);
            if (this.activity.interstitialAd.isLoaded()) {
                this.activity.interstitialAd.show();
            }
        }
    }
}
