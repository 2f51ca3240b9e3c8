/*
 * Download callback for a template zip. Progress updates the activity's progress bar and
 * pendingState. Success shows a toast, unzips into the templates folder, deletes the zip, selects
 * the template and closes the download dialog. onFailure, onRetry and onStart have empty bodies,
 * so a failed download leaves the dialog open as far as this class is concerned.
 */
package app.listeners;

import android.app.Dialog;
import android.widget.Toast;

import com.coolerfall.download.DownloadCallback;

import java.io.File;
import java.io.IOException;

import app.util.FileHelper;

import photo.music.magical.video.maker.callerid.activity.VideoCreateActivity;

public class VideoDownloadListener extends DownloadCallback {
    public final VideoCreateActivity activity;

    public VideoDownloadListener(VideoCreateActivity videoCreateActivity) {
        this.activity = videoCreateActivity;
    }

    @Override
    public void onFailure(int downloadId, int status, String fileName) {

    }

    @Override
    public void onProgress(int downloadId, long downloadedBytes, long totalBytes) {

        // Multiplying before dividing keeps integer precision: 512 of 2048 bytes gives 51200 /
        // 2048 = 25; a totalBytes of 0 throws ArithmeticException from the long division.
        long progress = (downloadedBytes * 100L) / totalBytes;

        int state = (int) progress;
        String i = "";
        i = i + "(" + progress + "%)";
        activity.downloadProgress.setProgress(state);
        // Keeps the last percentage on the activity alongside the bar.
        activity.pendingState = state;
    }

    @Override
    public void onRetry(int downloadId) {

    }

    @Override
    public void onStart(int downloadId, long downloadedBytes) {

    }

    @Override
    public void onSuccess(int downloadId, String fileName) {


        // The outer catch takes only Error, which is swallowed; a RuntimeException from any step
        // below still leaves the method and skips the steps after it.
        try {
            // Shown before unzipping, so the toast appears even when the unzip then fails.
            Toast.makeText(activity, "Downloaded successfully", Toast.LENGTH_SHORT).show();
            try {
                // An IOException from FileHelper.unzip is only printed, and the steps below still run.
                FileHelper.unzip(new File(fileName), new File(FileHelper.getTemplatesPath(activity)));
            } catch (IOException e1) {
                e1.printStackTrace();
            }

            // The zip is deleted whether or not unzipping succeeded.
            File fdelete1 = new File(fileName);
            String i = "";
            if (fdelete1.exists()) {
                if (fdelete1.delete()) {
                    i = i + " " + true;

                } else {
                    i = i + " " + false;

                }
            }

            // The unzipped template becomes the current one, as when it was already on disk.
            FileHelper.templateName = activity.videoName;
            // Uses the same concatenation as VideoDownloadClickListener, so the stored path
            // matches the one that listener checks on the next click.
            VideoCreateActivity.sharedVideoPath = FileHelper.getTemplatesPath(activity) + activity.videoName;
            activity.setSelectOne(false);
            Dialog downdialog = activity.downloadDialog;
            // Dismisses only a dialog that exists and is showing; a null dialog is skipped.
            if ((downdialog != null ? downdialog.isShowing() : false)) {
                activity.downloadDialog.dismiss();
            }

        } catch (Error error) {

        }

    }
}
