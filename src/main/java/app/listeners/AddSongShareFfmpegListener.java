/*
 * Handles FFmpeg results for the step that writes the final video with its song from
 * AddSongActivity. A failure closes the activity's progress dialog and shows a toast, and progress
 * lines are only logged. On success it deletes the working folders and the activity's videoFile.
 * Then, unless the activity is paused, it closes the dialog and opens ShareVideoActivity with the
 * static outputVideoPath. With a network connection it first shows showingAdLayout, waits 1500 ms,
 * opens the share screen, hides the layout and calls showInterstitialAd().
 */
package app.listeners;

import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;

import java.io.File;

import photo.music.magical.video.maker.callerid.R;
import photo.music.magical.video.maker.callerid.activity.AddSongActivity;
import photo.music.magical.video.maker.callerid.activity.ShareVideoActivity;

public class AddSongShareFfmpegListener extends ExecuteBinaryResponseHandler {
    public final AddSongActivity activity;

    public AddSongShareFfmpegListener(AddSongActivity addSongActivity) {
        activity=addSongActivity;
    }
    @Override
    public void onFailure(String str) {
        Log.e(" FFMPEG Failed :", str);
        activity.progressDialog.dismiss();
        Toast.makeText(activity, "Failed to add the song.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onProgress(String str) {
        Log.e(" FFMPEG onProgress :", str);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onStart() {
        Log.e(" FFMPEG onStart :", "data");
    }

    @Override
    public void onSuccess(String str) {
        // Cleanup runs before the paused check, so the folders and videoFile are removed even when
        // the activity is paused and no share screen is opened.
        activity.deleteRecursively(new File(Environment.getExternalStorageDirectory() + "/" + activity.getResources().getString(R.string.app_name) + "/tempwithoutvideo"));
        activity.deleteRecursively(new File(Environment.getExternalStorageDirectory() + "/" + activity.getResources().getString(R.string.app_name) + "/tempSongFolder"));
        activity.deleteRecursively(new File(Environment.getExternalStorageDirectory() + "/My Video/Created"));
        activity.deleteRecursively(new File(Environment.getExternalStorageDirectory() + "/My Video"));
        if (activity.videoFile.exists()) {
            activity.videoFile.delete();
        }
        if (!activity.paused) {
            activity.progressDialog.dismiss();
            if (activity.isNetworkConnected()) {
                activity.showingAdLayout.setVisibility(View.VISIBLE);
                // The Runnable reads outputVideoPath when it runs, 1500 ms later, not when it is
                // posted. The return below skips the immediate launch, so the share screen is
                // started once.
                new Handler().postDelayed(new Runnable() {
                    @Override  // java.lang.Runnable
                    public void run() {
                        Intent intent = new Intent(activity, ShareVideoActivity.class);
                        intent.putExtra("videopath", AddSongActivity.outputVideoPath);
                        intent.putExtra("isDelete", false);
                        // By Android's CLEAR_TOP rule, if a ShareVideoActivity is already in the
                        // task, the activities above it are closed instead of a second copy being
                        // stacked.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                        activity.showingAdLayout.setVisibility(View.GONE);
                        AddSongActivity.showInterstitialAd();
                    }
                }, 1500);
                return;
            }
            // Without a network the share screen opens at once, with no ad layout and no
            // interstitial call.
            Intent intent = new Intent(activity, ShareVideoActivity.class);
            intent.putExtra("videopath", AddSongActivity.outputVideoPath);
            intent.putExtra("isDelete", false);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
    }
}
