package app.listeners;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;

import photo.music.magical.video.maker.callerid.activity.AddSongActivity;

/**
 * FFmpeg callbacks for the song step. Only success starts further work; a failure closes the
 * progress dialog.
 */
public class AddSongFfmpegListener extends ExecuteBinaryResponseHandler {
    public final AddSongActivity activity;

    public AddSongFfmpegListener(AddSongActivity addSongActivity) {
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
        // While paused, no MergeAudioTask is started from here.
        if (!activity.paused) {
            activity.new MergeAudioTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[0]);
        }
    }
}
