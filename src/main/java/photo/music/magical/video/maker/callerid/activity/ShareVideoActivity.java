/*
 * Plays back a finished video passed in as the "videopath" extra, lets the user scrub and share
 * it, and returns to MyCreationActivity on back or home. onCreate binds the views, starts loading
 * the interstitial ad and hooks the VideoView callbacks to listener objects. It also deletes three
 * working folders under the app's external-storage directory. Play/pause and the seek bar drive a
 * self-reposting runnable that updates progress every 50 ms while the video plays. onResume and
 * onPause acquire and release a screen wake lock, and onBackPressed decides whether to show the ad
 * before leaving.
 */
package photo.music.magical.video.maker.callerid.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.ParseException;
import android.net.Uri;
import android.os.Build;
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
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.content.FileProvider;

import com.google.android.gms.ads.MobileAds;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;

import app.listeners.ShareVideoCompletionListener;
import app.listeners.ShareVideoErrorListener;
import app.listeners.ShareVideoInterstitialListener;
import app.listeners.ShareVideoPreparedListener;

import java.io.File;
import java.util.concurrent.TimeUnit;

import photo.music.magical.video.maker.callerid.R;

public class ShareVideoActivity extends Activity {
    /**
     * Static, so loadInterstitial and the delayed runnable in onBackPressed can reach the ad that
     * onCreate creates; it stays null until onCreate runs.
     */
    public static InterstitialAd interstitialAd;
    public boolean isReady;
    /** The video's length in ms, the seek bar's max. */
    public int elapsed;
    public PowerManager powerManager;
    public PowerManager.WakeLock wakeLock;
    public String videoPath;
    public DisplayMetrics displayMetrics;
    public int screenWidth;
    public int screenHeight;
    public ImageView backButton;
    public ImageView shareButton;
    public ImageView previewButton;
    public ImageView homeButton;

    public LinearLayout showingAdLayout;

    public ImageView playPauseButton;
    public TextView seekRightText;
    public SeekBar seekBar;
    public TextView seekLeftText;
    public VideoView videoView;
    public File videoFile = null;
    public int stopPosition = 0;
    /**
     * Bound to the looper of the thread that constructs the activity, the main thread, so the seek
     * updates it carries run where views can be changed.
     */
    public Handler handler = new Handler();
    public Runnable updateSeekRunnable = new SeekUpdateRunnable();

    class BackClickListener implements View.OnClickListener {
        BackClickListener() {
        }

        @Override
        public void onClick(View arg0) {
            ShareVideoActivity.this.onBackPressed();
        }
    }

    /**
     * Behaves like BackClickListener: home also goes through onBackPressed, so it gets the same
     * network check and ad delay.
     */
    class HomeClickListener implements View.OnClickListener {
        HomeClickListener() {
        }

        @Override
        public void onClick(View arg0) {
            ShareVideoActivity.this.onBackPressed();
        }
    }

    /**
     * Shared by previewButton and playPauseButton, so both buttons always show the same icon.
     * Pausing removes the pending seek update, which stops the polling chain. Starting posts a new
     * update after 50 ms.
     */
    class PlayPauseClickListener implements View.OnClickListener {
        PlayPauseClickListener() {
        }

        @Override
        public void onClick(View arg0) {
            if (ShareVideoActivity.this.videoView != null) {
                if (ShareVideoActivity.this.videoView.isPlaying()) {
                    ShareVideoActivity.this.videoView.pause();
                    ShareVideoActivity.this.previewButton.setImageResource(R.drawable.ic_play);
                    ShareVideoActivity.this.playPauseButton.setImageResource(R.drawable.ic_play);
                    ShareVideoActivity.this.handler.removeCallbacks(ShareVideoActivity.this.updateSeekRunnable);
                    return;
                }
                ShareVideoActivity.this.videoView.start();
                ShareVideoActivity.this.previewButton.setImageResource(R.drawable.ic_pause);
                ShareVideoActivity.this.playPauseButton.setImageResource(R.drawable.ic_pause);
                ShareVideoActivity.this.handler.postDelayed(ShareVideoActivity.this.updateSeekRunnable, 50);
            }
        }
    }

    class ShareClickListener implements View.OnClickListener {
        ShareClickListener() {
        }

        @Override
        public void onClick(View arg0) {
            // Pauses playback and stops the seek updates before the share chooser opens.
            ShareVideoActivity.this.videoView.pause();
            ShareVideoActivity.this.previewButton.setImageResource(R.drawable.ic_play);
            ShareVideoActivity.this.playPauseButton.setImageResource(R.drawable.ic_play);
            ShareVideoActivity.this.handler.removeCallbacks(ShareVideoActivity.this.updateSeekRunnable);
            Intent i = new Intent("android.intent.action.SEND");
            if (ShareVideoActivity.this.videoFile.exists()) {
                Log.e("Share Video FIle", "Exists");
                Uri U;
                // From API 23 a content URI from FileProvider is used, and its authority, the
                // package name plus ".provider", has to match a FileProvider declared for the app.
                // Older versions get a plain file URI.
                if (Build.VERSION.SDK_INT >= 23) {
                    U = FileProvider.getUriForFile(ShareVideoActivity.this.getApplicationContext(), new StringBuilder().append(ShareVideoActivity.this.getApplicationContext().getPackageName()).append(".provider").toString(), ShareVideoActivity.this.videoFile);
                } else {
                    U = Uri.fromFile(ShareVideoActivity.this.videoFile);
                }
                i.setType("video/mp4");
                i.putExtra("android.intent.extra.TEXT", new StringBuilder().append(ShareVideoActivity.this.getString(R.string.app_name)).append(" Create By Photo, Music & Video Caller ID :  https://play.google.com/store/apps/details?id=").append(ShareVideoActivity.this.getPackageName()).toString());
                i.putExtra("android.intent.extra.STREAM", U);
                ShareVideoActivity.this.startActivity(Intent.createChooser(i, "Share video using"));
                return;
            }
            // 0 is Toast.LENGTH_SHORT.
            Toast.makeText(ShareVideoActivity.this, "File Does Not Exist!!", 0).show();
        }
    }

    /**
     * Runs every 50 ms while the video plays. It moves the seek bar to the current position in
     * milliseconds and shows that position as mm:ss. It posts itself again only while the view is
     * playing, so the chain ends on its own after a pause or when playback finishes.
     */
    class SeekUpdateRunnable implements Runnable {
        SeekUpdateRunnable() {
        }

        @Override
        public void run() {
            if (ShareVideoActivity.this.videoView != null && ShareVideoActivity.this.videoView.isPlaying()) {
                int mCurrentPosition = ShareVideoActivity.this.videoView.getCurrentPosition();
                ShareVideoActivity.this.seekBar.setProgress(mCurrentPosition);
                try {
                    ShareVideoActivity.this.seekLeftText.setText("" + ShareVideoActivity.formatTime(mCurrentPosition));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                ShareVideoActivity.this.handler.postDelayed(ShareVideoActivity.this.updateSeekRunnable, 50);
            }
        }
    }

    /**
     * Deletes depth first: children go before their parent because delete() fails on a non-empty
     * directory. A path that does not exist is neither a directory nor deletable, so the call has
     * no effect.
     */
    public void deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursively(child);
            }
        }
        fileOrDirectory.delete();
    }

    @SuppressLint({"NewApi"})
    public static String formatTime(long millis) throws ParseException {
        return String.format("%02d:%02d", Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(millis)), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))));
    }

    /**
     * Reloads the static ad without using the argument; onCreate must have set interstitialAd
     * before this is called.
     */
    public static void loadInterstitial(ShareVideoActivity shareVideoActivity) {
        interstitialAd.loadAd();
    }

    @Override
    public void onBackPressed() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService("connectivity");
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Takes the ad path only when an active network reports connected-or-connecting, available
        // and connected. Otherwise control falls through to the immediate switch to
        // MyCreationActivity below.
        if ((activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting() && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected() ? 1 : 0) != 0) {
            // 0 is View.VISIBLE; the overlay covers the 1500 ms wait before leaving.
            showingAdLayout.setVisibility(0);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(ShareVideoActivity.this, MyCreationActivity.class);
                    // These flags start MyCreationActivity in a new task and clear the existing
                    // one, so pressing back from there does not return here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    ShareVideoActivity.this.startActivity(intent);
                    ShareVideoActivity.this.finish();
                    // The interstitial is shown only if it finished loading by the end of the 1500
                    // ms wait; otherwise the user moves on without it.
                    if (ShareVideoActivity.interstitialAd.isAdLoaded()) {
                        ShareVideoActivity.interstitialAd.show();
                    }
                    // 8 is View.GONE.
                    ShareVideoActivity.this.showingAdLayout.setVisibility(8);
                }
            }, 1500);
            return;
        }
        Intent intent = new Intent(this, MyCreationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_share_video);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        MobileAds.initialize(this, getResources().getString(R.string.ad_app_id));
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.FB_Intrestial));
        // The ad starts loading right away with a ShareVideoInterstitialListener built on this
        // activity; onBackPressed later checks isAdLoaded before showing it.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new ShareVideoInterstitialListener(this)).build());
        showingAdLayout = (LinearLayout) findViewById(R.id.showingAd);
        AudienceNetworkAds.initialize(this);
        this.backButton = (ImageView) findViewById(R.id.back_ll);
        this.shareButton = (ImageView) findViewById(R.id.share_ll);
        this.homeButton = (ImageView) findViewById(R.id.home_ll);
        this.previewButton = (ImageView) findViewById(R.id.ivBtnPreview);
        this.backButton.setOnClickListener(new BackClickListener());
        this.homeButton.setOnClickListener(new HomeClickListener());
        this.videoView = (VideoView) findViewById(R.id.videoView);
        this.seekBar = (SeekBar) findViewById(R.id.seekVideo);
        this.seekLeftText = (TextView) findViewById(R.id.tvSeekLeft);
        this.seekRightText = (TextView) findViewById(R.id.tvSeekRight);
        this.playPauseButton = (ImageView) findViewById(R.id.play_pause1);
        this.displayMetrics = getResources().getDisplayMetrics();
        this.screenHeight = this.displayMetrics.heightPixels;
        this.screenWidth = this.displayMetrics.widthPixels;
        this.powerManager = (PowerManager) getSystemService("power");
        // SCREEN_BRIGHT_WAKE_LOCK keeps the screen on at full brightness while held; onResume
        // acquires it.
        this.wakeLock = this.powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "DoNjfdhotDimScreen");
        this.videoPath = null;
        // The caller must pass "videopath", because new File(null) throws a NullPointerException
        // and the screen fails to open without the extra.
        this.videoPath = getIntent().getStringExtra("videopath");
        this.videoFile = new File(this.videoPath);
        this.videoView.setVideoPath(this.videoPath);
        // Sizes the video view to the full display width and height in pixels.
        this.videoView.setLayoutParams(new RelativeLayout.LayoutParams(this.screenWidth, this.screenHeight));
        this.videoView.setOnPreparedListener(new ShareVideoPreparedListener(this));
        this.videoView.setOnErrorListener(new ShareVideoErrorListener(this));
        this.videoView.setOnCompletionListener(new ShareVideoCompletionListener(this));
        this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only user drags seek the video. The progress that SeekUpdateRunnable sets
                // arrives with fromUser false, so it does not trigger seekTo again.
                if (fromUser) {
                    ShareVideoActivity.this.videoView.seekTo(progress);
                    try {
                        ShareVideoActivity.this.seekLeftText.setText("" + ShareVideoActivity.formatTime(progress));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        this.previewButton.setOnClickListener(new PlayPauseClickListener());
        this.playPauseButton.setOnClickListener(new PlayPauseClickListener());
        this.shareButton.setOnClickListener(new ShareClickListener());
        // Removes three working folders under the app-name directory in external storage each time
        // this screen is created; deleteRecursively passes over any folder that is missing.
        String fInternalRootNew = String.valueOf(Environment.getExternalStorageDirectory());
        deleteRecursively(new File(new StringBuilder(String.valueOf(fInternalRootNew)).append("/" + getResources().getString(R.string.app_name)).append("/.MV Master Videos").toString()));
        String fInternalRootNew2 = String.valueOf(Environment.getExternalStorageDirectory());
        deleteRecursively(new File(new StringBuilder(String.valueOf(fInternalRootNew2)).append("/" + getResources().getString(R.string.app_name)).append("/.tempvideo").toString()));
        String fInternalRootNew3 = String.valueOf(Environment.getExternalStorageDirectory());
        deleteRecursively(new File(new StringBuilder(String.valueOf(fInternalRootNew3)).append("/" + getResources().getString(R.string.app_name)).append("/My MV Master Video").toString()));
    }

    @Override
    public void onPause() {
        super.onPause();
        // balance the acquire done in onResume
        if (this.wakeLock != null && this.wakeLock.isHeld()) {
            this.wakeLock.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Acquired with no timeout each time the activity resumes, and released in onPause only if
        // it is held.
        this.wakeLock.acquire();
    }
}
