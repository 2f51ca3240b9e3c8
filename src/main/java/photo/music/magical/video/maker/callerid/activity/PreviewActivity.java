/*
 * Plays a video passed in through intent extras and lets the user pick an image from a gallery
 * picker, which is then handed on to the crop screen. onCreate sets up an adaptive banner ad and
 * reads the music path, video path and position into static fields. It then starts playback, loads
 * the FFmpeg binary and creates an app folder with a tempvideo subfolder on external storage.
 * Last, it fixes a timestamped output video path in a static field. A screen-bright wake lock is
 * acquired in onResume and released in onPause, so it is held only while the screen is in the
 * foreground.
 */
package photo.music.magical.video.maker.callerid.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;
import com.google.android.gms.ads.MobileAds;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.listeners.PreviewCallback;
import app.listeners.PreviewCompletionListener;
import app.listeners.PreviewErrorListener;
import app.listeners.PreviewLibraryLoadListener;
import app.listeners.PreviewPreparedListener;
import app.util.DisplayHelper;

import java.io.File;

import photo.music.magical.video.maker.callerid.R;

public class PreviewActivity extends Activity {
    public static int position;
    public static String musicPath;
    public static FFmpeg ffmpeg;
    public static String outputVideoPath;
    public static Uri pickedUri;
    public static String videoPath;
    public File appDir;
    public File tempVideoDir;
    public ImageView backButton;
    public FrameLayout adContainer;
    public AdView adView;
    public ImageView galleryImage;
    public MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    public PowerManager.WakeLock wakeLock;
    public PowerManager powerManager;
    public DisplayMetrics screenMetrics;
    public VideoView videoView;

    /**
     * Before API 19 this uses GET_CONTENT; from 19 on it uses OPEN_DOCUMENT and asks for a
     * persistable URI grant. The request code 10 must match the check in onActivityResult, or the
     * picked image is ignored.
     */
    public static void openGallery(PreviewActivity addActivity) {
        Intent pickIntent = new Intent();
        if (Build.VERSION.SDK_INT < 19) {
            pickIntent = new Intent("android.intent.action.GET_CONTENT");
        } else {
            pickIntent = new Intent("android.intent.action.OPEN_DOCUMENT");
            pickIntent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        }
        pickIntent.setType("image/*");
        addActivity.startActivityForResult(Intent.createChooser(pickIntent, addActivity.getString(R.string.label_select_picture)), 10);


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_preview);

        MobileAds.initialize(this,
                new PreviewCallback(this)
        );

        this.adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
        this.adView = new AdView(this);
        this.adView.setAdUnitId(getString(R.string.ad_banner_id));
        this.adContainer.addView(this.adView);
        AdRequest.Builder aVar = new AdRequest.Builder();
        aVar.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest adRequest = aVar.build();
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = DisplayHelper.getMetrics(display);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // The banner width is in dp, so pixels are divided by density: 1080 px at density 3.0
        // gives 360 dp for the anchored adaptive size.
        int adWidth = (int) (widthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        adView.setAdSize(adSize);

        adView.loadAd(adRequest);


        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Both static paths are cleared before being read again from the extras, so a value left
        // over from an earlier instance does not survive here.
        musicPath = null;
        videoPath = null;
        this.powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        this.wakeLock = this.powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "DoNjfdhotDimScreen");
        videoView = (VideoView) findViewById(R.id.videoview);
        galleryImage = (ImageView) findViewById(R.id.galleryimg);
        backButton = (ImageView) findViewById(R.id.img_back);
        this.screenMetrics = getResources().getDisplayMetrics();
        int i = this.screenMetrics.heightPixels;
        int i2 = this.screenMetrics.widthPixels;
        // getExtras() must not be null: starting this activity without extras throws a
        // NullPointerException at this line.
        musicPath = getIntent().getExtras().getString("musicpath");
        videoPath = getIntent().getExtras().getString("videopath");
        position = getIntent().getExtras().getInt("position");
        getIntent().getExtras().getBoolean("flagbool");
        galleryImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openGallery(PreviewActivity.this);
            }
        });
        // Playback starts before the FFmpeg binary is loaded, so the preview does not wait on it.
        playVideo(videoPath);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ffmpeg = FFmpeg.getInstance(getApplicationContext());
        try {
            // Load results are reported to PreviewLibraryLoadListener; on a device FFmpeg does not
            // support, the failure is only logged and onCreate carries on.
            ffmpeg.loadBinary(new PreviewLibraryLoadListener(this));
        } catch (FFmpegNotSupportedException e) {
            Log.e("Fail to Load Libarary", "" + e);
        }

        String state = String.valueOf(Environment.getExternalStorageDirectory());
        String appName = getResources().getString(R.string.app_name);
        appDir = new File(state + "/" + appName);
        // mkdir creates one level only, which is why appDir is made before tempVideoDir below.
        if (!appDir.exists()) {
            appDir.mkdir();
        }

        tempVideoDir = new File(appDir, "/tempvideo");
        if (!tempVideoDir.exists()) {
            tempVideoDir.mkdir();
        }

        // The path is fixed once per onCreate, for example <tempvideo>/Video_<current millis>.mp4,
        // so each new instance gets a distinct file name.
        PreviewActivity.outputVideoPath = tempVideoDir.getAbsolutePath() + "/Video_" + System.currentTimeMillis() + ".mp4";
    }

    /**
     * Any exception in the setup block is swallowed, so the prepared, error and completion
     * listeners below are still attached even when the data source cannot be set. The frame
     * returned by getFrameAtTime is not kept.
     */
    public void playVideo(String str) {
        try {
            this.retriever.setDataSource(getApplication(), Uri.parse(str));
            videoView.setVideoURI(Uri.parse(str));
            videoView.start();
            videoView.setBackgroundResource(R.drawable.ic_theme_f_video);
            this.retriever.getFrameAtTime();
        } catch (Exception e) {
        }
        videoView.setOnPreparedListener(new PreviewPreparedListener(this));
        videoView.setOnErrorListener(new PreviewErrorListener(this));
        videoView.setOnCompletionListener(new PreviewCompletionListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the gallery request (code 10) that returned RESULT_OK with a data URI goes on;
        // cancelled picks fall through silently.
        if (requestCode == 10 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                pickedUri = null;
                pickedUri = data.getData();
                if (pickedUri != null) {
                    // The picked URI travels through the static pickedUri, not as an extra.
                    // finish() removes this preview from the back stack.
                    startActivity(new Intent(this, CropPhotoActivity.class));

                    finish();
                }
            } catch (Exception e) {

            }
        }


    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Release here pairs with the acquire in onResume, so the lock is held only between resume
        // and pause.
        this.wakeLock.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.wakeLock.acquire();

    }
}
