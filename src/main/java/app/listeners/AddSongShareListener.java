/*
 * Click handler that saves AddSongActivity's current video to outputVideoPath and then moves to
 * the share screen. It closes replaceDialog, copies the file at videoPath into that output file
 * when the source exists, deletes the working folders and videoFile, and opens ShareVideoActivity
 * with the copy's absolute path. With a network it shows showingAdLayout, waits 1500 ms, launches,
 * hides the layout and calls showInterstitialAd(); without one it launches at once. A missing
 * source skips the copy, but cleanup and launch still run.
 */
package app.listeners;

import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import photo.music.magical.video.maker.callerid.R;
import photo.music.magical.video.maker.callerid.activity.AddSongActivity;
import photo.music.magical.video.maker.callerid.activity.ShareVideoActivity;

public class AddSongShareListener implements View.OnClickListener {
    public final AddSongActivity activity;

    public AddSongShareListener(AddSongActivity addSongActivity) {
        activity=addSongActivity;
    }

    @Override  // android.view.View.OnClickListener
    public void onClick(View view) {
        activity.replaceDialog.dismiss();
        File file = new File(activity.videoPath);
        File file2=new File(AddSongActivity.outputVideoPath);
        if (file.exists()) {
            // Try-with-resources closes both streams on success and on failure. FileOutputStream
            // creates file2 or truncates it before the first write.
            try (InputStream fileInputStream = new FileInputStream(file);
                 OutputStream fileOutputStream = new FileOutputStream(file2)) {
                byte[] buf = new byte[1024];
                while (true) {
                    int read = fileInputStream.read(buf);
                    // For a non-empty buffer, read() returns at least one byte or -1 at end of
                    // stream. A 2500-byte file is copied as 1024, 1024 and 452 bytes, and then -1
                    // ends the loop.
                    if (read <= 0) {
                        break;
                    }
                    fileOutputStream.write(buf, 0, read);
                }
                Log.v("File Copy", "Copy File Successfull.");
            } catch (Exception e) {
                // A failed copy keeps the working files and stays on this screen.
                Toast.makeText(activity, "Failed to save the video.", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Cleanup is reached only after a successful or skipped copy, because the catch above
        // returns first.
        activity.deleteRecursively(new File(Environment.getExternalStorageDirectory() + "/" + activity.getResources().getString(R.string.app_name) + "/tempwithoutvideo"));
        activity.deleteRecursively(new File(Environment.getExternalStorageDirectory() + "/" + activity.getResources().getString(R.string.app_name) + "/tempSongFolder"));
        activity.deleteRecursively(new File(Environment.getExternalStorageDirectory() + "/My Video/Created"));
        activity.deleteRecursively(new File(Environment.getExternalStorageDirectory() + "/My Video"));
        if (activity.videoFile.exists()) {
            activity.videoFile.delete();
        }
        if (activity.isNetworkConnected()) {
            activity.showingAdLayout.setVisibility(View.VISIBLE);
            // The Runnable captures file2, so the path it sends is the one computed at the click.
            // The return below keeps the launch from also happening immediately.
            new Handler().postDelayed(new Runnable() {
                @Override  // java.lang.Runnable
                public void run() {
                    Intent intent = new Intent(activity, ShareVideoActivity.class);
                    intent.putExtra("videopath", file2.getAbsolutePath());
                    intent.putExtra("isDelete", false);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    activity.showingAdLayout.setVisibility(View.GONE);
                    AddSongActivity.showInterstitialAd();
                }
            }, 1500);
            return;
        }
        Intent intent = new Intent(activity, ShareVideoActivity.class);
        intent.putExtra("videopath", file2.getAbsolutePath());
        intent.putExtra("isDelete", false);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
