/*
 * Handles the download button on a theme row. A theme not marked online goes straight to
 * ThemeDownloadActivity.prepareThemeVideo. An online theme is handled only while
 * ThemeDownloadActivity.ready is set, and otherwise the tap just shows a wait message. When ready,
 * the row's buttons are hidden and the chosen theme is published through the activity's static and
 * instance fields. Local file names are then worked out under a hidden .tempvideo folder, and the
 * click either previews a video that is already saved or starts a download if a network is
 * connected.
 */
package app.video.share;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.File;

import photo.music.magical.video.maker.callerid.R;
import photo.music.magical.video.maker.callerid.activity.ThemeDownloadActivity;

public class ThemeActionClickListener implements View.OnClickListener {
    public final ThemeAdapter adapter;
    public final int p;
    public final ThemeAdapter.ThemeHolder holder;

    public ThemeActionClickListener(ThemeAdapter adapter, int position, ThemeAdapter.ThemeHolder holder) {
        this.adapter = adapter;
        this.p = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // themes and thumbs are read at the same index, so the two lists must line up.
        if (!adapter.themes.get(p).isOnline) {
            ((ThemeDownloadActivity) adapter.context).prepareThemeVideo(p,
                    adapter.themes.get(p).path,
                    adapter.thumbs.get(p).path,
                    adapter.themes.get(p).isOnline);
        } else if (ThemeDownloadActivity.ready) {
            // Both buttons are hidden while the theme is fetched; offline or on a failed video
            // download the download button comes back.
            holder.downloadView.setVisibility(View.GONE);
            holder.playView.setVisibility(View.GONE);
            // Recording this row's holder on the adapter lets code that holds the adapter reach
            // this row's buttons after the click returns.
            adapter.listener = holder;

            ThemeDownloadActivity activity = (ThemeDownloadActivity) adapter.context;
            String videoUrl = adapter.themes.get(p).path;
            String thumbUrl = adapter.thumbs.get(p).path;
            boolean isOnline = adapter.themes.get(p).isOnline;
            ThemeDownloadActivity.previewFlag = isOnline;
            ThemeDownloadActivity.thumbUrl = thumbUrl;
            // Only the last segment of each URL is used: a video URL ending in themes/a.mp4 is
            // saved as .tempvideo/a.mp4, and a thumbnail URL ending in t/a.jpg becomes
            // .tempvideo/thumb_a.jpg.
            activity.videoUrlParts = videoUrl.split("/");
            activity.thumbUrlParts = thumbUrl.split("/");
            ThemeDownloadActivity.selectedIndex = p;

            File tempDir = new File(String.valueOf(Environment.getExternalStorageDirectory())
                    + File.separator
                    + activity.getResources().getString(R.string.app_name)
                    + "/.tempvideo");
            // mkdirs creates both the app folder and .tempvideo when they are missing.
            tempDir.mkdirs();
            ThemeDownloadActivity.videoFilePath = tempDir.getAbsolutePath() + File.separator
                    + activity.videoUrlParts[activity.videoUrlParts.length - 1];
            String thumbPath = ThemeDownloadActivity.thumbFilePath = tempDir.getAbsolutePath() + File.separator
                    + "thumb_" + activity.thumbUrlParts[activity.thumbUrlParts.length - 1];
            activity.downloadedVideoPath = ThemeDownloadActivity.videoFilePath;
            activity.downloadedThemePath = thumbPath;
            // New task objects are made on every click, because an AsyncTask instance can be
            // executed only once.
            activity.videoDownloadTask = activity.new DownloadVideoTask();
            activity.themeDownloadTask = activity.new DownloadThemeTask();

            // When a video is already saved under that name, it is previewed directly and nothing
            // is downloaded.
            if (new File(ThemeDownloadActivity.videoFilePath).exists()) {
                ThemeDownloadActivity.previewFlag = true;
                activity.setPreviewPaths(videoUrl, thumbUrl, isOnline);
            } else if (!isOnline) {
                activity.new CopyVideoAssetTask().execute(new String[]{videoUrl, ThemeDownloadActivity.videoFilePath});
                activity.new CopyThumbAssetTask().execute(new String[]{thumbUrl, ThemeDownloadActivity.thumbFilePath});
            } else {
                // Start the video download only when some network is connected
                ConnectivityManager connectivityManager = (ConnectivityManager) activity.getApplicationContext()
                        .getSystemService("connectivity");
                boolean connected = false;
                if (connectivityManager != null) {
                    // One network in the CONNECTED state is enough. A null manager or a null array
                    // counts as offline, and then the download button comes back with a message.
                    NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();
                    if (allNetworkInfo != null) {
                        for (NetworkInfo info : allNetworkInfo) {
                            if (info.getState() == NetworkInfo.State.CONNECTED) {
                                connected = true;
                                break;
                            }
                        }
                    }
                }
                // When a network is connected, the video download gets the URL and the target file
                // path as its two arguments.
                if (connected && activity.videoDownloadTask.getStatus() != AsyncTask.Status.RUNNING) {
                    activity.videoDownloadTask.execute(new String[]{videoUrl, ThemeDownloadActivity.videoFilePath});
                } else if (!connected) {
                    holder.downloadView.setVisibility(View.VISIBLE);
                    Toast.makeText(adapter.context, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(adapter.context, "Please Wait..Progress..", Toast.LENGTH_SHORT).show();
        }
    }
}
