/*
 * On click, copies the video at the activity's lastPath into a fresh path from FileHelper and then
 * opens the replace-music dialog. The new file is scanned and recorded as the activity's
 * savedVideoPath, videoPath and unusedFile. Its duration in whole seconds goes into the static
 * VideoMakingActivity.totalDurationSeconds. VideoMakingFinishListener.onSuccess later deletes the
 * file held in unusedFile.
 */
package app.listeners;

import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.concurrent.TimeUnit;

import app.util.FileHelper;

import photo.music.magical.video.maker.callerid.activity.VideoMakingActivity;

public class VideoMakingCopyClickListener implements View.OnClickListener {

    public final VideoMakingActivity activity;

    public VideoMakingCopyClickListener(VideoMakingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The current view reference is kept in previousVideoView before it is released.
        activity.previousVideoView = activity.videoView;
        if (activity.videoView != null) {
            activity.videoView.release();
        }
        try {
            // copy the current video to a new file and read its duration
            activity.savedVideoPath = FileHelper.newVideoPath(activity);
            String oldPath = activity.lastPath;
            try (FileInputStream is = new FileInputStream(oldPath);
                 FileOutputStream os1 = new FileOutputStream(activity.savedVideoPath)) {
                // transferTo is given position 0 and the full source size. Both streams close at
                // the end of this try block, before the file is scanned or read back.
                FileChannel src = is.getChannel();
                src.transferTo(0, src.size(), os1.getChannel());
            }
            FileHelper.scanFile(activity,
                    new File(activity.savedVideoPath));
            activity.videoPath = activity.savedVideoPath;
            if (activity.videoView != null) {
                activity.videoView.release();
            }

            // This File is the one VideoMakingFinishListener deletes after FFmpeg succeeds.
            activity.unusedFile = new File(activity.savedVideoPath);
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            mmr.setDataSource(activity.unusedFile.getAbsolutePath());
            String durationStr = mmr
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The metadata string is a millisecond count.
            long millSecond = Long.parseLong(durationStr);
            mmr.release();
            // toSeconds truncates, so a duration of 125400 ms is stored as 125.
            VideoMakingActivity.totalDurationSeconds = (int) TimeUnit.MILLISECONDS
                    .toSeconds(millSecond);
            // Reached only when the copy and the duration read both succeed. An IOException skips
            // the dialog and says so.
            activity.showReplaceMusicDialog();
        } catch (IOException e) {
            // Only an IOException reaches this toast; in that case no dialog is shown.
            Toast.makeText(activity, "Failed to save the video.", Toast.LENGTH_SHORT).show();
        }
    }
}
