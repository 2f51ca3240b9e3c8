/*
 * Download button handler for a template video: it pauses the preview, then requires both storage
 * permissions. With them, it empties the work folder and checks whether the template already sits
 * in the templates folder; if so, it selects the template at once. Otherwise it shows the download
 * dialog and queues a zip download described by App.selectedVideo, with a VideoDownloadListener
 * that finishes the job. Without the permissions it only shows a toast.
 */
package app.listeners;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.coolerfall.download.DownloadManager;
import com.coolerfall.download.DownloadRequest;
import com.coolerfall.download.Preconditions;
import com.coolerfall.download.Priority;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.util.FileHelper;

import photo.music.magical.video.maker.callerid.R;
import photo.music.magical.video.maker.callerid.activity.VideoCreateActivity;
import photo.music.magical.video.maker.callerid.utils.App;

public class VideoDownloadClickListener implements View.OnClickListener {
    public final VideoCreateActivity activity;

    @Override
    public void onClick(View view) {
        // Paused first, so the preview stops whichever branch follows, including the no-permission
        // toast.
        activity.videoPlayer.pause(false);

        VideoCreateActivity videoCreateActivity = activity;

        String writePermission = "android.permission.WRITE_EXTERNAL_STORAGE";
        String readPermission = "android.permission.READ_EXTERNAL_STORAGE";
        // checkSelfPermission returns 0 for PERMISSION_GRANTED; both permissions must be granted,
        // and this listener only checks them, never requests them.
        boolean hasPermission = ContextCompat.checkSelfPermission(videoCreateActivity, readPermission) == 0
                && ContextCompat.checkSelfPermission(videoCreateActivity, writePermission) == 0;
        if (hasPermission) {

            // Clear the files left in the working folder.
            File fdelete1 = new File(FileHelper.getWorkPath(videoCreateActivity));
            // Only the folder's direct children are deleted; the folder itself stays.
            if (fdelete1.exists()) {
                File[] files = fdelete1.listFiles();
                for (File child : files) {
                    child.delete();
                }
            }


            // Built by plain concatenation, so getTemplatesPath must end with a separator; a
            // templates path ending in / plus videoName a.mp4 gives that folder followed by a.mp4.
            String videoPath = FileHelper.getTemplatesPath(videoCreateActivity) + videoCreateActivity.videoName;
            File f = new File(videoPath);

            // An unpacked template skips the download and is selected with the same three steps
            // VideoDownloadListener.onSuccess takes after unzipping.
            if (f.exists()) {
                FileHelper.templateName = videoCreateActivity.videoName;
                VideoCreateActivity.sharedVideoPath = videoPath;
                videoCreateActivity.setSelectOne(false);
            } else {
                try {


                    // Shown before the request is built, so every throw below must reach the catch
                    // that dismisses it.
                    videoCreateActivity.downloadDialog.show();
                    DownloadRequest.Builder request = new DownloadRequest.Builder();
                    // Only http and https schemes are accepted. Any other scheme throws, and the
                    // catch below closes the dialog.
                    Uri uri = Uri.parse(App.selectedVideo.getZip());
                    Preconditions.checkNotNull(uri, "uri == null");
                    request.uri = uri;
                    String scheme = uri.getScheme();
                    if (!"http".equals(scheme) && !"https".equals(scheme)) {
                        throw new IllegalArgumentException("url should start with http or https");
                    }
                    // Up to 5 retries, spaced by the interval computed next.
                    request.retryTime = 5;
                    TimeUnit unit = TimeUnit.SECONDS;
                    Preconditions.checkNotNull(unit, "unit == null");
                    // 2 seconds convert to 2000 ms, and the progress interval below to 1000 ms,
                    // both far under the int limit, so neither range check can throw with these
                    // constants.
                    long interval = unit.toMillis(2L);
                    if (interval > 2147483647L) {
                        throw new IllegalArgumentException("interval too large");
                    }
                    request.retryInterval = interval;
                    TimeUnit progressUnit = TimeUnit.SECONDS;
                    Preconditions.checkNotNull(progressUnit, "unit == null");
                    long progressInterval = progressUnit.toMillis(1L);
                    if (progressInterval > 2147483647L) {
                        throw new IllegalArgumentException("interval too large");
                    }
                    request.progressInterval = progressInterval;
                    request.priority = Priority.HIGH;
                    request.allowedNetworkTypes = 1;


                    DownloadManager downloadManager = videoCreateActivity.downloadManager;
                    // The zip goes to FileHelper.templateZip, named after the template in the download folder FileHelper.getTemplateZipsPath.
                    String destinationPath = FileHelper.templateZip.getPath();
                    // Rejects a destination that already exists as a directory; a missing path or
                    // an existing regular file passes.
                    if (new File(destinationPath).isDirectory()) {
                        throw new IllegalArgumentException("destinationFilePath cannot be a directory");
                    }
                    request.destinationFilePath = destinationPath;
                    // The callback gets the activity so it can drive the progress bar and select
                    // the template once the zip arrives.
                    request.downloadCallback = new VideoDownloadListener(videoCreateActivity);
                    // add() queues the request and returns its id, stored in downloadRequestId;
                    // the transfer then reports through VideoDownloadListener rather than this
                    // method.
                    videoCreateActivity.downloadRequestId = downloadManager.add(new DownloadRequest(request, null));

                } catch (Exception e) {
                    // Any exception from building or queueing the request only closes the dialog;
                    // nothing is logged or shown to the user.
                    videoCreateActivity.downloadDialog.dismiss();
                }

            }

        } else {
            // Without both permissions, the work folder and the template selection are left
            // untouched.
            Toast.makeText(videoCreateActivity, videoCreateActivity.getString(R.string.no_permission_text), Toast.LENGTH_SHORT).show();
        }
    }

    public VideoDownloadClickListener(VideoCreateActivity videoCreateActivity) {
        this.activity = videoCreateActivity;
    }
}
