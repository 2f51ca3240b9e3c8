/*
 * On create, loads the ffmpeg binary, reads the template's length and frame size, and calls
 * renderVideo. renderVideo builds one ffmpeg command that puts the photos under the keyed template
 * and runs it through AdProgressTask into a hidden preview file. A replaced photo (request 21)
 * triggers a new render. Replacing the music chains a song pick (6666), CutSongActivity (7777), an
 * audio-stripping run and PostProcessTask's merge into finalVideoPath. Each run reports to a
 * listener that receives this activity, and parseProgress turns ffmpeg output lines into a percent
 * of totalDurationSeconds.
 */
package photo.music.magical.video.maker.callerid.activity;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.FFmpegExecuteResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import org.parceler.Parcels;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.listeners.VideoMakingAdFailListener;
import app.listeners.VideoMakingBackClickListener;
import app.listeners.VideoMakingCopyClickListener;
import app.listeners.VideoMakingFfmpegCallback;
import app.listeners.VideoMakingFinishListener;
import app.listeners.VideoMakingInitListener;
import app.listeners.VideoMakingLifecycleCallback;
import app.listeners.VideoMakingNativeAdLoadedListener;
import app.listeners.VideoMakingPickSongListener;
import app.listeners.VideoMakingPlayToggleListener;
import app.listeners.VideoMakingProcessListener;
import app.listeners.VideoMakingShareListener;
import app.listeners.VideoMakingStartListener;
import app.util.FileHelper;
import app.video.common.DragListener;
import app.video.share.SelectedPhotoAdapter;
import photo.music.magical.video.maker.callerid.R;

/**
 * Renders the downloaded template with the chosen photos, previews it without the logo, and saves
 * it with the template's music or a trimmed song.
 */
public class VideoMakingActivity extends BaseActivity implements DragListener {
    /**
     * Static, so it outlives this activity instance; showReplaceMusicDialog sets a new path for
     * every save.
     */
    public static String finalVideoPath;
    /**
     * The divisor for parseProgress; while it is 0, progress keeps its last value. This class
     * never assigns it.
     */
    public static int totalDurationSeconds;
    public ArrayList<String> selectedImages;
    /**
     * The slot that the result of request 21 overwrites.
     */
    public int selectedIndex;
    public SelectedPhotoAdapter photoAdapter;
    public VideoView videoView, previousVideoView;
    public View playButton, adLayout, nativeAdCard, nativeAdFrame;
    public ViewGroup nativeAdContainer;
    public FFmpeg ffmpeg;
    public String templateVideo, outputVideoPath, lastPath, savedVideoPath, videoPath, tempVideoPath, trimSong;
    public File unusedFile, outputFile;
    public int width, height, duration, totalDuration, progress;
    public long lengthMs;
    public Dialog progressDialog, replaceDialog;
    public TextView progressText, videoLabel, statusText;
    /**
     * isPaused follows onPause and onResume; isReady2 is cleared each time a render starts.
     */
    public boolean isPaused, isReady2;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_video_making);
        getSupportActionBar().hide();
        MobileAds.initialize(this, new VideoMakingInitListener(this));
        ffmpeg = FFmpeg.getInstance(this);
        try {
            // A device that cannot run the binary is ignored here, and the render below is still
            // attempted.
            ffmpeg.loadBinary(new VideoMakingProcessListener(this));
        } catch (FFmpegNotSupportedException ignored) {
        }
        // Parceler unwraps the photo path list that the previous screen stored under "imageArray".
        selectedImages = Parcels.unwrap(getIntent().getParcelableExtra("imageArray"));
        videoView = findViewById(R.id.videoView);
        playButton = findViewById(R.id.img_play);
        adLayout = findViewById(R.id.showingAd);
        videoView.setOnCompletionListener(new VideoMakingLifecycleCallback(this));
        videoView.setOnClickListener(new VideoMakingPlayToggleListener(this));
        playButton.setOnClickListener(new VideoMakingPlayToggleListener(this));
        findViewById(R.id.back_ll).setOnClickListener(new VideoMakingBackClickListener(this));
        findViewById(R.id.done).setOnClickListener(new VideoMakingCopyClickListener(this));
        RecyclerView photoList = findViewById(R.id.photos_RecyclerView);
        photoList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        photoAdapter = new SelectedPhotoAdapter(this, this);
        photoAdapter.setPaths(selectedImages);
        photoList.setAdapter(photoAdapter);

        // The template video sets the frame, the length and the first preview.
        templateVideo = FileHelper.getTemplatesPath(this) + FileHelper.templateName + File.separator + "output.mp4";
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(templateVideo);
        // Duration comes in milliseconds and size in pixels; a missing value makes the parse throw
        // NumberFormatException.
        lengthMs = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        try {
            // An IOException from release is ignored once the needed values are read.
            retriever.release();
        } catch (IOException ignored) {
        }
        // Whole seconds, truncated; for example, 15500 ms gives 15.
        duration = totalDuration = (int) (lengthMs / 1000);
        videoView.setVideoURI(Uri.parse(templateVideo));
        // The preview lives in a dot-named folder, and every render overwrites preview.mp4 because
        // of "-y".
        File previewDir = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name) + "/.Temp_Previewvideo");
        previewDir.mkdirs();
        outputVideoPath = new File(previewDir, "preview.mp4").getAbsolutePath();
        renderVideo();
    }

    /**
     * Shows photo i, scaled to the frame, for the i-th share of the template's length, and lays the
     * template over the photos with its 0xff0000 keyed out, as CropPhotoActivity keys a theme.
     */
    public void renderVideo() {
        isReady2 = false;
        int n = selectedImages.size();
        ArrayList<String> command = new ArrayList<>();
        command.add("-y");
        command.add("-i");
        command.add(templateVideo);
        // split sends the template both to base, under the photos, and to top, which colorkey
        // makes see-through where the key colour is, so the photos show through it.
        StringBuilder graph = new StringBuilder("[0:v]split[base][top];[top]colorkey=0xff0000:0.2:0.3[keyed];");
        String last = "base";
        for (int i = 0; i < n; i++) {
            command.add("-i");
            command.add(selectedImages.get(i));
            // Input i+1 is photo i, since input 0 is the template. Each overlay takes the previous
            // label, giving base, v0, v1 and so on. For example, with n = 3 and 15000 ms, the
            // photos show over 0–5, 5–10 and 10–15 s. lengthMs*i/n is long arithmetic, so
            // milliseconds are truncated before the division by 1000.0.
            graph.append(String.format(Locale.US, "[%d:v]scale=%d:%d[p%d];[%s][p%d]overlay=enable='between(t,%.3f,%.3f)'[v%d];",
                    i + 1, width, height, i, last, i, lengthMs * i / n / 1000.0, lengthMs * (i + 1) / n / 1000.0, i));
            last = "v" + i;
        }
        // With no photos, the loop adds nothing and the keyed top goes straight over base.
        graph.append("[").append(last).append("][keyed]overlay[out]");
        // "0:a?" takes the template's audio only if it has any; audio is copied without
        // re-encoding, and ultrafast trades file size for encoding speed.
        command.addAll(Arrays.asList("-filter_complex", graph.toString(), "-map", "[out]", "-map", "0:a?", "-c:a", "copy", "-preset", "ultrafast", outputVideoPath));
        // The pool executor lets this task run without waiting behind other AsyncTasks.
        new AdProgressTask(new VideoMakingFfmpegCallback(this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, command.toArray(new String[0]));
    }

    /** Percent of totalDurationSeconds reached by a "time=hh:mm:ss.xx" line; other lines keep the last value. */
    public static int parseProgress(VideoMakingActivity activity, String line) {
        // For example, "time=00:01:07.50" gives 67.5 s; with totalDurationSeconds at 90, progress
        // is 75.
        Matcher matcher = Pattern.compile("time=(\\d+):(\\d+):([\\d.]+)").matcher(line);
        if (matcher.find() && totalDurationSeconds != 0) {
            float seconds = Integer.parseInt(matcher.group(1)) * 3600 + Integer.parseInt(matcher.group(2)) * 60 + Float.parseFloat(matcher.group(3));
            // Truncated to an int, and above 100 if ffmpeg reports a time past the total.
            activity.progress = (int) (seconds * 100 / totalDurationSeconds);
        }
        return activity.progress;
    }

    public void deleteRecursively(File file) {
        if (file.isDirectory()) {
            // Children are deleted first so the directory is empty by the time it is deleted
            // itself.
            for (File child : file.listFiles()) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    /** Saves the copy as the result and asks whether to replace its music. */
    public void showReplaceMusicDialog() {
        Dialog dialog = replaceDialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_replace_music);
        dialog.findViewById(R.id.btnReplaceYes).setOnClickListener(new VideoMakingPickSongListener(this));
        dialog.findViewById(R.id.btnReplaceNo).setOnClickListener(new VideoMakingShareListener(this));
        dialog.show();
        File appDir = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
        File tempDir = new File(appDir, "tempwithoutvideo");
        tempDir.mkdirs();
        // Both names carry the current milliseconds, so each save gets fresh file names.
        tempVideoPath = new File(tempDir, "Video_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        finalVideoPath = new File(new File(appDir, getString(R.string.my_video)), "MyVideo_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        outputFile = new File(videoPath);
        // The result is marked OK already here, so leaving after this dialog reports success
        // whichever button is pressed.
        setResult(RESULT_OK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result at any step ends that chain without changes.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 21) {
            // Only the chosen slot changes; the whole video is then rendered again from all
            // photos.
            selectedImages.set(selectedIndex, data.getStringExtra("selected_image"));
            photoAdapter.notifyDataSetChanged();
            renderVideo();
        } else if (requestCode == 6666) {
            Intent intent = new Intent(this, CutSongActivity.class);
            // The picked song's path arrives as "URL" and is passed on to be trimmed.
            intent.putExtra("selectedSongPath", data.getStringExtra("URL"));
            startActivityForResult(intent, 7777);
        } else if (requestCode == 7777) {
            // Kept for PostProcessTask, which merges it later.
            trimSong = data.getStringExtra("trimSong");
            // Strip the audio; VideoMakingStartListener then starts PostProcessTask to merge the song.
            String[] command = {"-y", "-i", videoPath, "-vcodec", "copy", "-an", tempVideoPath};
            // The video stream is copied without re-encoding, so stripping the audio is fast.
            new AdProgressTask(new VideoMakingStartListener(this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, command);
        }
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // The photos keep their order here; a tap replaces one.
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
    }

    /** Shows the progress dialog with its native ad, then runs the given ffmpeg command. */
    public class AdProgressTask extends AsyncTask<String, Void, Void> {
        /**
         * Holds the outer activity for building the dialog and the ad loader.
         */
        public VideoMakingActivity activity = VideoMakingActivity.this;
        public final FFmpegExecuteResponseHandler handler;

        public AdProgressTask(FFmpegExecuteResponseHandler handler) {
            this.handler = handler;
        }

        @Override
        public void onPreExecute() {
            // Each run makes a new dialog that cannot be cancelled and repoints the shared view
            // fields to it; videoLabel and statusText refer to the same view.
            progressDialog = new Dialog(activity);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setCancelable(false);
            progressDialog.setContentView(R.layout.dialog_making_progress);
            progressText = progressDialog.findViewById(R.id.txtProgress);
            videoLabel = statusText = progressDialog.findViewById(R.id.txtStatus);
            nativeAdFrame = progressDialog.findViewById(R.id.framelayout);
            nativeAdCard = progressDialog.findViewById(R.id.cv_native_ad);
            nativeAdContainer = progressDialog.findViewById(R.id.native_ad_container);
            progressDialog.show();
            // The native ad loads while ffmpeg runs; its listeners get this task.
            new AdLoader.Builder(activity, getString(R.string.ad_native_id)).forUnifiedNativeAd(new VideoMakingNativeAdLoadedListener(this))
                    .withAdListener(new VideoMakingAdFailListener(this)).build().loadAd(new AdRequest.Builder().build());
        }

        @Override
        public Void doInBackground(String... command) {
            try {
                // If another command is still running, the exception is dropped, so this command
                // does not run and its handler gets no callback.
                ffmpeg.execute(command, handler);
            } catch (FFmpegCommandAlreadyRunningException ignored) {
            }
            return null;
        }
    }

    /** Merges the silent copy with the trimmed song into finalVideoPath. */
    public class PostProcessTask extends AsyncTask<Void, Void, Void> {
        @Override
        public Void doInBackground(Void... voids) {
            // The video is copied from the silent file and the song is encoded to AAC; -shortest
            // stops at the shorter input, so a long song is cut to the video's length and a short
            // one shortens the video.
            String[] command = {"-i", tempVideoPath, "-i", trimSong, "-c:v", "copy", "-c:a", "aac", "-map", "0:v:0", "-map", "1:a:0", "-shortest", finalVideoPath};
            try {
                ffmpeg.execute(command, new VideoMakingFinishListener(VideoMakingActivity.this));
            } catch (FFmpegCommandAlreadyRunningException ignored) {
            }
            return null;
        }
    }
}
