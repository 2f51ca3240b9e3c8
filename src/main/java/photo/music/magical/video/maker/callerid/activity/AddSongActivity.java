/*
 * Plays a video handed over in the "videopath" extra and lets the user swap its soundtrack for a
 * trimmed song. Playback, the seek bar and the elapsed-time label are kept in step by a runnable
 * that reposts itself every 50 ms while the video plays. The done button opens a replace-music
 * dialog and fixes the two static file paths that both ffmpeg tasks read, so it must run before
 * either task. A song picked through request 6666 goes to CutSongActivity. Its 7777 result starts
 * StripAudioTask, which writes a silent copy of the video to tempVideoPath; MergeAudioTask then
 * muxes that copy with the trimmed song into outputVideoPath. Native and interstitial ads are
 * loaded alongside, and a screen wake lock is held between onResume and onPause.
 */
package photo.music.magical.video.maker.callerid.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.ParseException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;

import app.listeners.AddSongAdListener2;
import app.listeners.AddSongAdListener;
import app.listeners.AddSongFfmpegListener;
import app.listeners.AddSongInterstitialListener;
import app.listeners.AddSongLibraryLoadListener;
import app.listeners.AddSongNativeAdInnerListener;
import app.listeners.AddSongNativeAdListener;
import app.listeners.AddSongShareFfmpegListener;
import app.listeners.AddSongShareListener;
import app.listeners.OpenSongPickerListener;
import photo.music.magical.video.maker.callerid.listener.VideoCompletionListener;
import photo.music.magical.video.maker.callerid.listener.VideoErrorListener;
import photo.music.magical.video.maker.callerid.listener.VideoPreparedListener;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import photo.music.magical.video.maker.callerid.R;

public class AddSongActivity extends Activity {
    /**
     * Static so that the static helpers loadInterstitialAd and showInterstitialAd can reach it. It
     * is only created in onCreate, so those helpers need onCreate to have run first.
     */
    public static InterstitialAd interstitialAd;

    public int screenWidth;
    public int screenHeight;

    public ImageView previewButton;
    public LinearLayout nativeAdContainer;
    public RelativeLayout adFrameLayout;
    public CardView nativeAdCard;
    public PowerManager powerManager;
    public android.os.PowerManager.WakeLock wakeLock;
    public DisplayMetrics displayMetrics;
    public int progressTick = 0;
    public Handler handler;
    public ImageView playPauseButton;
    /**
     * Set to true in onPause and back to false in onResume.
     */
    public boolean paused;
    public boolean adLoaded;
    public Dialog progressDialog, replaceDialog;
    /**
     * Whole seconds, truncated rather than rounded: a reported duration of 65900 ms is stored as
     * 65.
     */
    public static int videoDurationSeconds;
    public LinearLayout showingAdLayout;
    public TextView leftTimeText;
    public TextView rightTimeText;
    public TextView progressText;
    public SeekBar seekBar;
    public ImageView backButton;
    public ImageView doneButton;
    public VideoView videoView;
    public String videoPath;

    public File videoFile;
    public File tempDir;
    public File appDir;

    /**
     * The silent intermediate video: StripAudioTask writes it and MergeAudioTask reads it. Set
     * when the done button is tapped.
     */
    public static String tempVideoPath;
    /**
     * The final muxed video that MergeAudioTask writes. Set by the same done-button handler.
     */
    public static String outputVideoPath;

     /**
      * Starts empty. A 7777 result first sets it to null, then fills it from the "trimSong" extra
      * when data is present.
      */
     public String trimmedSongPath = "";
    /**
     * Shared ffmpeg instance. Its binary is loaded in onCreate before either task can use it.
     */
    public static FFmpeg ffmpeg;


     /**
      * Builds progressUpdater. Each run copies the current position in ms into the seek bar and
      * left label, then reposts itself only while the video is still playing. When playback pauses
      * or ends, the chain stops by itself.
      */
     public AddSongActivity() {
        this.handler = new Handler();
        this.paused = false;
        this.progressUpdater = new Runnable() {
            public void run() {
                if (AddSongActivity.this.videoView != null && AddSongActivity.this.videoView.isPlaying()) {
                    int currentPosition = AddSongActivity.this.videoView.getCurrentPosition();
                    AddSongActivity.this.seekBar.setProgress(currentPosition);
                    try {
                        AddSongActivity.this.leftTimeText.setText(AddSongActivity.formatDuration((long) currentPosition));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // The 50 ms repost is what drives the position display; the first post comes
                    // from the play buttons.
                    AddSongActivity.this.handler.postDelayed(AddSongActivity.this.progressUpdater, 50);
                }
            }
        };
    }
    /**
     * Has no initializer, so the runnable assigned in the constructor is kept.
     */
    public Runnable progressUpdater;

    /**
     * The argument is not read; the call just reloads the shared static interstitial.
     */
    public static void loadInterstitialAd(AddSongActivity addSongActivity) {
        interstitialAd.loadAd();
    }

    /**
     * Muxes the silent video with the trimmed song. execute returns at once, and progress and
     * completion are reported to AddSongShareFfmpegListener. doInBackground returns null, so
     * onPostExecute always receives null.
     */
    public class MergeAudioTask extends AsyncTask<Integer, String, List<Integer>> {
        public void onPreExecute() {
        }
        @SuppressLint({"SdCardPath", "NewApi"})
        public List<Integer> doInBackground(Integer... params) {
            AddSongActivity.this.getWindowManager().getDefaultDisplay().getMetrics(new DisplayMetrics());

            // The video stream is copied without re-encoding, and the song is encoded to AAC. Only
            // input 0's first video stream and input 1's first audio stream are kept. Because of
            // -shortest, a 30 s video with a 20 s song yields a 20 s file.
            final String[] commandLine = {
                    "-i", tempVideoPath,
                "-i", trimmedSongPath,
                    "-c:v", "copy",
                    "-c:a", "aac",
                    "-map", "0:v:0",
                    "-map", "1:a:0",
                    "-shortest",
                    outputVideoPath
            };

            try {
                AddSongActivity.ffmpeg.execute(commandLine, new AddSongShareFfmpegListener(AddSongActivity.this));
            } catch (Exception e) {
            }
            return null;
        }

        public void onPostExecute(final List<Integer> result) {
        }
    }

    /**
     * Shows a progress dialog, then has ffmpeg write the input video without its audio to
     * tempVideoPath. The ffmpeg result is reported to AddSongFfmpegListener rather than through
     * onPostExecute.
     */
    public class StripAudioTask extends AsyncTask<Integer, String, List<Integer>> {
        public AddSongActivity activity = AddSongActivity.this;

        public void onPreExecute() {
            // Non-cancelable and untitled. The dialog is kept in progressDialog so it can be
            // reached after this method returns.
            final Dialog dialog = progressDialog = new Dialog(AddSongActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(AddSongActivity.this.getResources().getColor(R.color.transparent)));
            dialog.setContentView(R.layout.dialog_custom_progress);
            dialog.show();
            com.bumptech.glide.Glide.with(AddSongActivity.this).asDrawable().load( R.raw.custom_progress_loader).into((ImageView) dialog.findViewById(R.id.load_gif));

            // These assignments replace the views found in the activity layout during onCreate.
            // From here on, the ad and progress fields point into the dialog.
            progressText = dialog.findViewById(R.id.txtProgress);
            adFrameLayout = dialog.findViewById(R.id.framelayout);
            nativeAdCard = dialog.findViewById(R.id.cv_native_ad);
            nativeAdContainer = dialog.findViewById(R.id.native_ad_container);
            Context context = getApplicationContext();
            String ad_native_id = getString(R.string.ad_native_id);
            // A second native ad is requested here for the dialog, with its own listener pair and
            // video ads starting unmuted.
            final AdLoader.Builder b2 = new AdLoader.Builder(context, ad_native_id);

            AddSongNativeAdInnerListener nativeAdInnerListener = new AddSongNativeAdInnerListener(this);
            b2.forUnifiedNativeAd(nativeAdInnerListener);

            VideoOptions adOptions = new VideoOptions.Builder().setStartMuted(false).build();
            b2.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(adOptions).build());
            AddSongAdListener2 adListener2 = new AddSongAdListener2(this);
            b2.withAdListener(adListener2);
            AdLoader a2 = b2.build();
            a2.loadAd(new AdRequest.Builder().build());
        }
        @SuppressLint({"SdCardPath", "NewApi"})
        public List<Integer> doInBackground(Integer... params) {
            AddSongActivity.this.getWindowManager().getDefaultDisplay().getMetrics(new DisplayMetrics());

            // -y overwrites an existing file at tempVideoPath, -vcodec copy keeps the video stream
            // as-is, and -an drops every audio stream.
            final String[] commandLine = {
                    "-y", "-i", videoPath,
                    "-vcodec", "copy",
                    "-an",
                    tempVideoPath
            };

            try {
                AddSongActivity.ffmpeg.execute(commandLine, new AddSongFfmpegListener(AddSongActivity.this));
            } catch (Exception e) {
            }
            return null;
        }


        public void onPostExecute(List<Integer> list) {
            final List<Integer> vector = list;
        }
    }
    @SuppressLint({"ClickableViewAccessibility"})
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.activity_add_song);
            // Keeps the screen on while this window is visible; the wake lock below does the same
            // between onResume and onPause.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            MobileAds.initialize(this, getResources().getString(R.string.ad_app_id));
            Context context = getApplicationContext();
            String ad_native_id = getString(R.string.ad_native_id);
            // Requests a native ad for the activity layout, with video ads starting unmuted.
            final AdLoader.Builder b2 = new AdLoader.Builder(context, ad_native_id);
            AddSongNativeAdListener nativeAdListener = new AddSongNativeAdListener(this);
            b2.forUnifiedNativeAd(nativeAdListener);
            VideoOptions adOptions = new VideoOptions.Builder().setStartMuted(false).build();
            b2.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(adOptions).build());
            AddSongAdListener adListener = new AddSongAdListener(this);
            b2.withAdListener(adListener);

            AdLoader a2 = b2.build();
            a2.loadAd(new AdRequest.Builder().build());
            interstitialAd = new InterstitialAd(this, getResources().getString(R.string.FB_Intrestial));
            AddSongInterstitialListener interstitialListener = new AddSongInterstitialListener(this);



            // The listener is attached through the load config, so load callbacks go to
            // AddSongInterstitialListener.
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialListener).build());
            this.adFrameLayout = findViewById(R.id.framelayout);
            this.nativeAdCard = findViewById(R.id.cv_native_ad);
            this.nativeAdContainer = findViewById(R.id.native_ad_container);
            this.showingAdLayout = findViewById(R.id.showingAd);
            AudienceNetworkAds.initialize(this);
            this.backButton = findViewById(R.id.back_ll);
            this.doneButton = findViewById(R.id.done);
            this.previewButton = findViewById(R.id.ivBtnPreview);
            this.backButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AddSongActivity.this.onBackPressed();
                }
            });

            this.videoView = findViewById(R.id.videoView);
            this.seekBar = findViewById(R.id.seekVideo);
            this.leftTimeText = findViewById(R.id.tvSeekLeft);
            this.rightTimeText = findViewById(R.id.tvSeekRight);
            this.playPauseButton = findViewById(R.id.play_pause1);
            this.displayMetrics = getResources().getDisplayMetrics();
            this.screenHeight = this.displayMetrics.heightPixels;
            this.screenWidth = this.displayMetrics.widthPixels;
            this.powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            // Created here but only acquired in onResume, which the activity lifecycle runs after
            // onCreate.
            this.wakeLock = this.powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "DoNjfdhotDimScreen");
            this.videoPath = null;
            // A missing extra leaves videoPath null. new File(null) then throws
            // NullPointerException, which the outer catch rethrows.
            this.videoPath = getIntent().getStringExtra("videopath");
            this.videoFile = new File(this.videoPath);
            // If the device cannot run ffmpeg, the failure is only logged and the screen still
            // opens.
            ffmpeg = FFmpeg.getInstance(getApplicationContext());
            try {
                ffmpeg.loadBinary(new AddSongLibraryLoadListener(this));
            } catch (FFmpegNotSupportedException e3) {
                Log.e("Fail to Load Libarary", "" + e3);
            }

            this.videoView.setVideoPath(this.videoPath);
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(this.videoPath);
            // Key 9 is MediaMetadataRetriever.METADATA_KEY_DURATION, a string of milliseconds such
            // as "65900". Long.parseLong turns it into 65900.
            long duration = Long.parseLong(retriever.extractMetadata(9));
            retriever.release();
            videoDurationSeconds = (int) TimeUnit.MILLISECONDS.toSeconds(duration);
            //set the width and height of the videoview programmatically!
            videoView.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight));

            this.videoView.setOnPreparedListener(new VideoPreparedListener(this));

            this.videoView.setOnErrorListener(new VideoErrorListener(this));
            this.videoView.setOnCompletionListener(new VideoCompletionListener(this));


            // Only user drags seek the video. Programmatic setProgress calls from progressUpdater
            // arrive with fromUser false, so they do not feed back into seekTo.
            this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
                    if (fromUser) {
                        AddSongActivity.this.videoView.seekTo(i);
                        try {
                            AddSongActivity.this.leftTimeText.setText(AddSongActivity.formatDuration((long) i));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }

                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            // Toggles playback. Both the preview and play/pause icons change together so they stay
            // in step, and the updater is stopped on pause and restarted on play.
            this.previewButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (AddSongActivity.this.videoView != null) {
                        if (AddSongActivity.this.videoView.isPlaying()) {
                            AddSongActivity.this.videoView.pause();
                            AddSongActivity.this.previewButton.setImageResource(R.drawable.ic_play);
                            AddSongActivity.this.playPauseButton.setImageResource(R.drawable.ic_play);
                            AddSongActivity.this.handler.removeCallbacks(AddSongActivity.this.progressUpdater);
                            return;
                        }
                        AddSongActivity.this.videoView.start();
                        AddSongActivity.this.previewButton.setImageResource(R.drawable.ic_pause);
                        AddSongActivity.this.playPauseButton.setImageResource(R.drawable.ic_pause);
                        AddSongActivity.this.handler.postDelayed(AddSongActivity.this.progressUpdater, 50);
                    }
                }
            });
            // Same toggle as the preview button, so either control can be used.
            this.playPauseButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (AddSongActivity.this.videoView != null) {
                        if (AddSongActivity.this.videoView.isPlaying()) {
                            AddSongActivity.this.videoView.pause();
                            AddSongActivity.this.previewButton.setImageResource(R.drawable.ic_play);
                            AddSongActivity.this.playPauseButton.setImageResource(R.drawable.ic_play);
                            AddSongActivity.this.handler.removeCallbacks(AddSongActivity.this.progressUpdater);
                            return;
                        }
                        AddSongActivity.this.videoView.start();
                        AddSongActivity.this.previewButton.setImageResource(R.drawable.ic_pause);
                        AddSongActivity.this.playPauseButton.setImageResource(R.drawable.ic_pause);
                        AddSongActivity.this.handler.postDelayed(AddSongActivity.this.progressUpdater, 50);
                    }
                }
            });
            // Shows the replace-music dialog. Yes goes to OpenSongPickerListener and No to
            // AddSongShareListener. The output paths are computed in the same click, before the
            // user can tap either button.
            this.doneButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                AddSongActivity addSongActivity = AddSongActivity.this;
                final Dialog dialog = addSongActivity.replaceDialog = new Dialog(addSongActivity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(addSongActivity.getResources().getColor(R.color.transparent)));
                dialog.setContentView(R.layout.dialog_replace_music);
                dialog.show();
                ImageView btnReplaceYes = (ImageView) dialog.findViewById(R.id.btnReplaceYes);
                ImageView btnReplaceNo = (ImageView) dialog.findViewById(R.id.btnReplaceNo);
                btnReplaceYes.setOnClickListener(new OpenSongPickerListener(addSongActivity));
                btnReplaceNo.setOnClickListener(new AddSongShareListener(addSongActivity));

                // mkdir creates only one level, so the app folder under external storage is
                // created before its tempwithoutvideo subfolder.
                String str = String.valueOf(Environment.getExternalStorageDirectory());
                String resources = addSongActivity.getResources().getString(R.string.app_name);
                addSongActivity.appDir = new File(str + "/" + resources);
                if (!addSongActivity.appDir.exists()) {
                    addSongActivity.appDir.mkdir();
                }
                addSongActivity.tempDir = new File(addSongActivity.appDir, "/tempwithoutvideo");
                if (!addSongActivity.tempDir.exists()) {
                    addSongActivity.tempDir.mkdir();
                }
                // The name carries the current time, for example
                // tempwithoutvideo/Video_<millis>.mp4, so each tap gets a fresh file.
                AddSongActivity.tempVideoPath = addSongActivity.tempDir.getAbsolutePath() + "/Video_" + System.currentTimeMillis() + ".mp4";

                // tempDir is reassigned to the my_video folder. outputVideoPath is placed directly
                // in appDir with its own timestamp, which can differ from the temp file's.
                String str2 = String.valueOf(Environment.getExternalStorageDirectory());
                String playlog = addSongActivity.getResources().getString(R.string.app_name);
                addSongActivity.appDir = new File(str2 + "/" + playlog);
                if (!addSongActivity.appDir.exists()) {
                    addSongActivity.appDir.mkdir();
                }
                addSongActivity.tempDir = new File(addSongActivity.appDir, addSongActivity.getResources().getString(R.string.my_video));
                if (!addSongActivity.tempDir.exists()) {
                    addSongActivity.tempDir.mkdir();
                }
                AddSongActivity.outputVideoPath = addSongActivity.appDir.getAbsolutePath() + "/Video_" + System.currentTimeMillis() + ".mp4";
            }
        });
    } catch (Throwable th) {
        throw rethrow(th);
    }

}

    // Rethrows any throwable as-is without wrapping checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic erasure makes the cast unchecked, so the original throwable is thrown as-is. The
        // RuntimeException return type lets callers write throw rethrow(th).
        throw (T) thrown;
    }

    @SuppressLint("NewApi")
    public static String formatDuration(long duration) throws ParseException {
        return String.format("%02d:%02d", new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(duration)), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)))});
    }

    /**
     * Shows the ad only if it has finished loading; otherwise it does nothing.
     */
    public static void showInterstitialAd() {
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Depth-first: children are deleted before their parent, so each directory is empty by the
     * time delete is called on it.
     */
    public void deleteRecursively(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();

            for(File e : files){
                deleteRecursively(e);
            }
        }

        file.delete();
    }

    /**
     * "connectivity" is Context.CONNECTIVITY_SERVICE. A missing active network gives false, as
     * does any of the connecting, available or connected checks failing.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService("connectivity");
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting() && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * Two-step chain. Request 6666 (a picked song) forwards its "URL" extra to CutSongActivity as
     * request 7777. A successful 7777 result with a non-empty "trimSong" path starts stripping the
     * video's audio. Any other result, or a null or empty path, does nothing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 7777) {
            if (requestCode == 6666 && resultCode == RESULT_OK && data != null) {
                try {
                    Intent intent = new Intent(getApplicationContext(), CutSongActivity.class);
                    intent.putExtra("selectedSongPath", data.getStringExtra("URL"));
                    startActivityForResult(intent, 7777);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (resultCode == RESULT_OK) {
            this.trimmedSongPath = null;
            if (data != null) {
                this.trimmedSongPath = data.getStringExtra("trimSong");
                if (this.trimmedSongPath != null && !this.trimmedSongPath.equals("")) {
                                    StripAudioTask stripAudioTask = new StripAudioTask();
                // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of
                // waiting on the default serial executor.
                stripAudioTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[0]);
                }

            }
        }
    }

    /**
     * Does not call super. When online, the showing-ad layout stays visible for 1500 ms before
     * going home and showing the interstitial if it is loaded. When offline, it goes home at once.
     */
    public void onBackPressed() {

            if (isNetworkConnected()) {
                showingAdLayout.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable(){
                    public void run() {
                        Intent intent = new Intent(AddSongActivity.this, HomeActivity.class);
                        // These flags clear the existing task, so HomeActivity becomes its only
                        // activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        AddSongActivity.this.startActivity(intent);
                        finish();
                        showInterstitialAd();
                        showingAdLayout.setVisibility(View.GONE);
                    }
                }, 1500);
            } else {
                Intent intent = new Intent(this, HomeActivity.class);


                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }

    }

    /**
     * onPause and onResume alternate, so this release matches the acquire made in the preceding
     * onResume.
     */
    public void onPause() {
        this.paused = true;
        this.wakeLock.release();
        super.onPause();
    }

    public void onResume() {
        super.onResume();
        this.paused = false;
        this.wakeLock.acquire();
    }
}
