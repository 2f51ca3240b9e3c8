/*
 * Handles the FFmpeg run that adds a song to the video, as its failure toast states. Progress
 * messages become a percentage on progressText, and failure dismisses progressDialog with a toast.
 * Success deletes six temporary folders under the app-named directory on external storage and
 * removes the file in unusedFile. Unless the activity is paused, it then closes the dialog, opens
 * ShareVideoActivity with finalVideoPath and shows the app-wide interstitial if one is loaded.
 */
package app.listeners;

import android.content.Intent;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.github.hiteshsondhi88.libffmpeg.FFmpegExecuteResponseHandler;

import java.io.File;

import photo.music.magical.video.maker.callerid.R;
import photo.music.magical.video.maker.callerid.activity.ShareVideoActivity;
import photo.music.magical.video.maker.callerid.activity.VideoMakingActivity;
import photo.music.magical.video.maker.callerid.utils.App;

public class VideoMakingFinishListener implements FFmpegExecuteResponseHandler {

    public final VideoMakingActivity activity;

    public VideoMakingFinishListener(VideoMakingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onProgress(String message) {
        Log.e(" FFMPEG onProgress :", message);
        // parseProgress runs twice per message, once for the check and once for the text. A result
        // of 57 shows "(57%)", and anything above 100 leaves the previous text in place.
        if (VideoMakingActivity.parseProgress(activity, message) <= 100) {
            activity.progressText.setText("(" + VideoMakingActivity.parseProgress(activity, message) + "%)");
        }
    }

    @Override
    public void onFailure(String message) {
        Log.e(" FFMPEG Failed :", message);
        // Failure leaves the temporary folders and unusedFile on disk, because only onSuccess
        // deletes them.
        activity.progressDialog.dismiss();
        Toast.makeText(activity, "Failed to add the song.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String message) {
        // clean up the temporary working folders
        activity.deleteRecursively(new File(Environment.getExternalStorageDirectory()
                + "/"
                + activity.getResources().getString(R.string.app_name)
                + "/temp"));

        activity.deleteRecursively(new File(Environment.getExternalStorageDirectory()
                + "/"
                + activity.getResources().getString(R.string.app_name)
                + "/tempvideo"));

        activity.deleteRecursively(new File(Environment.getExternalStorageDirectory()
                + "/"
                + activity.getResources().getString(R.string.app_name)
                + "/tempwithoutvideo"));

        activity.deleteRecursively(new File(Environment.getExternalStorageDirectory()
                + "/"
                + activity.getResources().getString(R.string.app_name)
                + "/tempSongFolder"));

        activity.deleteRecursively(new File(Environment.getExternalStorageDirectory()
                + "/"
                + activity.getResources().getString(R.string.app_name)
                + "/.Temp_Frame"));


        activity.deleteRecursively(new File(Environment.getExternalStorageDirectory()
                + "/"
                + activity.getResources().getString(R.string.app_name)
                + "/.Temp_Previewvideo"));

        // exists() is checked first, so a file that is already gone is not deleted.
        if (activity.unusedFile.exists()) {
            activity.unusedFile.delete();
        }
        // Cleanup above runs even while paused, but a paused activity keeps its dialog and is not
        // sent to the share screen; nothing here repeats that step later.
        if (activity.isPaused) {
            return;
        }
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        // The share screen receives the finished file through the "videopath" extra, read from the
        // static finalVideoPath.
        Intent share = new Intent(activity, ShareVideoActivity.class);
        share.putExtra("videopath", VideoMakingActivity.finalVideoPath);
        // With CLEAR_TOP, if ShareVideoActivity is already in the task, the activities above it
        // are closed.
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(share);
        // The interstitial is shown after the share screen is started, and only when isLoaded()
        // reports true.
        if (App.interstitialAd.isLoaded()) {
            App.interstitialAd.show();
        }

    }

    @Override
    public void onStart() {
        Log.e(" FFMPEG onStart :", "data");
    }
}
