/*
 * Lets the user crop a picked photo to a fixed 2:3 frame, snapshots the layout that shows the crop
 * into a PNG, and hands that PNG and the music source to FFmpeg to build a 720x1280 video.
 * onCreate loads a native ad and an interstitial, reads the music length and wires the confirm and
 * back buttons. A confirm tap scales the crop into the image view, one second later draws the
 * layout into a file in external storage, and one second after that starts VideoCreateTask, which
 * shows a progress dialog and submits the FFmpeg command. The static canProcess flag blocks
 * overlapping runs, and the static croppedFile carries the snapshot path from the capture step to
 * the task. showVideoNotification posts a notice that opens AddSongActivity with the output video
 * path.
 */
package photo.music.magical.video.maker.callerid.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.listeners.CropFfmpegCallback;
import app.listeners.CropPhotoAdListener;
import app.listeners.CropNativeAdLoadedListener;
import app.listeners.CropPhotoAdFailListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import photo.music.magical.video.maker.callerid.R;

public class CropPhotoActivity extends Activity {
    /**
     * Cleared by a confirm tap; set true again in onCreate, when the tap handler throws, or when
     * FFmpeg rejects the command because another one is running.
     */
    public static boolean canProcess = true;
    /**
     * Path of the latest snapshot PNG: written by the delayed capture runnable and read by
     * VideoCreateTask as the second FFmpeg input.
     */
    public static File croppedFile;
    /**
     * capturedBitmap is the whole drawn layout; croppedBitmap starts as the raw crop and is then
     * replaced by its scaled copy.
     */
    public Bitmap capturedBitmap = null, croppedBitmap;
    public InterstitialAd interstitialAd;
    public ImageView backButton;
    public CropImageView cropImageView;
    public FrameLayout frameLayout;
    public boolean isPaused = false;
    public RelativeLayout captureLayout, secondaryLayout;
    public int status = 0;
    /**
     * Box the crop is fitted into, set to 720x1280 in onCreate, the same size the FFmpeg filter
     * scales both inputs to.
     */
    public int targetHeight, targetWidth;
    /**
     * Regular expression for FFmpeg progress text of the form "time=00:01:05.20".
     */
    public String timePattern = "\\btime=\\b\\d\\d:\\d\\d:\\d\\d.\\d\\d";
    public Dialog progressDialog;
    public ImageView confirmButton, imageView;
    public TextView percentageText;
    /**
     * Length of the music source in whole seconds.
     */
    public long videoDuration;

    /**
     * Builds a notice whose tap opens AddSongActivity with the output video path in the
     * "videopath" extra; the two branches differ only in channel setup and styling.
     */
    public final void showVideoNotification() {
        // From API 26 a notice must name a channel, so one is created first; creating a channel
        // that already exists leaves it in place.
        if (Build.VERSION.SDK_INT >= 26) {

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            Intent Intentplay = new Intent(this, AddSongActivity.class);
            Intentplay.putExtra("videopath", PreviewActivity.outputVideoPath);
            // NEW_TASK is needed to start from outside an activity stack, and CLEAR_TOP drops
            // activities above an existing AddSongActivity.
            Intentplay.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            NotificationChannel notificationChannel = new NotificationChannel("4565", getResources().getString(R.string.app_name),
                            NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(false);
            notificationManager.createNotificationChannel(notificationChannel);
            getResources();
            // FLAG_ONE_SHOT lets the pending intent be sent only once.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, Intentplay, PendingIntent.FLAG_ONE_SHOT);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "4565");
            builder.setContentTitle(getResources().getString(R.string.app_name));
            builder.setSmallIcon(R.drawable.icon128);
            CharSequence charSequence = getString(R.string.video_msg);
            builder.setContentText(charSequence);
            // -1 is DEFAULT_ALL, turning on the default sound, vibration and lights.
            builder.setDefaults(-1);
            long time = System.currentTimeMillis();
            builder.setWhen(time);
            builder.setAutoCancel(true);
            builder.setContentIntent(pendingIntent);
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).notify(1001, builder.build());


        } else {
            Intent Intentplay = new Intent(this, AddSongActivity.class);
            Intentplay.putExtra("videopath", PreviewActivity.outputVideoPath);
            Intentplay.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Below API 26 the channel id is ignored, so null is accepted.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, null);
            notificationBuilder.setContentTitle(getResources().getString(R.string.app_name));
            notificationBuilder.setContentText(getString(R.string.video_msg));
            long time = System.currentTimeMillis();
            notificationBuilder.setWhen(time);
            notificationBuilder.setAutoCancel(true);
            Context context = this.getBaseContext();
            notificationBuilder.setColor(ContextCompat.getColor(context, R.color.colorPrimary));

            notificationBuilder.setSmallIcon(R.drawable.icon128);
            notificationBuilder.setContentIntent(PendingIntent.getActivity(this, 0, Intentplay, PendingIntent.FLAG_ONE_SHOT));

            // The big-text style shows the full message when the notice is expanded.
            NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
            bigStyle.setBigContentTitle(getResources().getString(R.string.app_name));
            bigStyle.bigText(getString(R.string.video_msg));

            notificationBuilder.setStyle(bigStyle);

            // Both branches post under id 1001, so a newer notice replaces an earlier one instead
            // of stacking.
            notificationManager.notify(1001, notificationBuilder.build());

        }
    }


    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_cropimage);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The ads SDK is initialised before either ad below is requested.
        MobileAds.initialize(this, getResources().getString(R.string.ad_app_id));


        // native ad loader
        String unitId = getString(R.string.ad_native_id);
        AdLoader.Builder loaderDelegate = new AdLoader.Builder(this, unitId);
        CropNativeAdLoadedListener nativeAdListener = new CropNativeAdLoadedListener(this);
        loaderDelegate.forUnifiedNativeAd(nativeAdListener);

        // Video inside the native ad starts with sound on.
        VideoOptions requestOptions = new VideoOptions.Builder().setStartMuted(false).build();
        loaderDelegate.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(requestOptions).build());
        CropPhotoAdFailListener adFailListener = new CropPhotoAdFailListener(this);
        loaderDelegate.withAdListener(adFailListener);
        AdLoader adLoader = loaderDelegate.build();
        adLoader.loadAd(new AdRequest.Builder().build());

        // The interstitial is requested up front so it can be ready by the time its listener needs
        // it.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_interstitial_id));
        interstitialAd.setAdListener(new CropPhotoAdListener(this));
        interstitialAd.loadAd(new AdRequest.Builder().build());


        // The player exists only to read the length and is released right after.
        MediaPlayer audioPlayer = MediaPlayer.create(this, Uri.parse(PreviewActivity.musicPath));
        // Whole seconds, truncated: 15900 ms gives 15. MediaPlayer.create returns null when
        // musicPath cannot be opened, and then the length stays unknown (0).
        if (audioPlayer != null) {
            videoDuration = TimeUnit.MILLISECONDS.toSeconds(audioPlayer.getDuration());
            audioPlayer.release();
        }

        cropImageView = (CropImageView) findViewById(R.id.imageviewmask);
        confirmButton = (ImageView) findViewById(R.id.img_btn_yes);
        imageView = (ImageView) findViewById(R.id.imageview);
        captureLayout = (RelativeLayout) findViewById(R.id.ivrel);
        secondaryLayout = (RelativeLayout) findViewById(R.id.secrel);
        backButton = (ImageView) findViewById(R.id.img_back);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Fixed output size, independent of the screen.
        targetWidth = 720;
        targetHeight = 1280;
        canProcess = true;



        // The picked image loads asynchronously, and the crop box is locked to a 2:3 ratio.
        cropImageView.setImageUriAsync(PreviewActivity.pickedUri);
        cropImageView.setBackgroundResource(R.drawable.ic_theme_f_video);
        cropImageView.setFixedAspectRatio(true);
        cropImageView.setAspectRatio(2, 3);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A static flag stops a second tap from starting another capture and encode.
                    // It is reset in onCreate and after a failure, and any other instance of this
                    // activity sees the same value.
                    if (canProcess) {
                        canProcess = false;
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inSampleSize = 2;
                        // When no crop is returned the scaling is skipped, but the capture and
                        // encode below are still scheduled.
                        croppedBitmap = cropImageView.getCroppedImage();
                        if (croppedBitmap != null) {
                            Bitmap source = croppedBitmap;
                            int width = targetWidth;
                            int height = targetHeight;
                            int sourceWidth = source.getWidth();
                            int sourceHeight = source.getHeight();
                            // fit the crop inside the target size, keeping its aspect ratio
                            if (sourceWidth >= sourceHeight) {
                                // Example: a 1000x500 crop gives scaledHeight = 500*720/1000 =
                                // 360, which fits, so the result is 720x360.
                                int scaledHeight = sourceHeight * width / sourceWidth;
                                if (scaledHeight > height) {
                                    width = width * height / scaledHeight;
                                } else {
                                    height = scaledHeight;
                                }
                            } else {
                                // Example: a 600x900 crop gives scaledWidth = 600*1280/900 = 853,
                                // too wide, so height = 1280*720/853 = 1080 and the result is
                                // 720x1080.
                                int scaledWidth = sourceWidth * height / sourceHeight;
                                if (scaledWidth > width) {
                                    height = height * width / scaledWidth;
                                } else {
                                    width = scaledWidth;
                                }
                            }
                            // Filtering smooths the scaled pixels.
                            croppedBitmap = Bitmap.createScaledBitmap(source, width, height, true);
                            imageView.setImageBitmap(croppedBitmap);
                        }

                        // Both runnables go to the main thread's looper, so they run one after the
                        // other; the capture waits a second after setImageBitmap so the image view
                        // has been laid out with the new bitmap before the layout is drawn.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // A layout with zero width or height makes createBitmap throw
                                // here, inside the posted runnable and outside the click handler's
                                // try.
                                Bitmap capture = Bitmap.createBitmap(captureLayout.getWidth(), captureLayout.getHeight(),
                                        Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(capture);
                                Drawable bgDrawable = captureLayout.getBackground();
                                if (bgDrawable != null) {
                                    bgDrawable.draw(canvas);
                                } else {
                                    canvas.drawColor(Color.TRANSPARENT);
                                }
                                // Drawing the layout also draws its children, so the PNG matches
                                // what the layout shows on screen.
                                captureLayout.draw(canvas);
                                capturedBitmap = capture;

                                // Files go to <external storage>/<app name>/temp; mkdirs does
                                // nothing when the folder already exists.
                                File dir = new File(Environment.getExternalStorageDirectory().getPath() + "/"
                                        + getResources().getString(R.string.app_name) + "/temp");
                                dir.mkdirs();
                                long time = System.currentTimeMillis();
                                // The millisecond timestamp gives each run a new file name.
                                croppedFile = new File(dir, "Image-" + time + ".png");
                                if (croppedFile.exists()) {
                                    croppedFile.delete();
                                }
                                try {
                                    FileOutputStream stream = new FileOutputStream(croppedFile);
                                    // PNG is lossless, so the quality value of 90 has no effect.
                                    capturedBitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
                                    stream.flush();
                                    stream.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 1000L);
                        Handler handler2 = new Handler();
                        handler2.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The thread-pool executor runs the task alongside other
                                // AsyncTasks instead of queueing it behind them; it takes no real
                                // arguments.
                                new VideoCreateTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[0]);

                            }
                        }, 2000L);
                    } else {
                        // Shown when a tap arrives while an earlier run still holds the flag.
                        Toast.makeText(getApplicationContext(), "Please Wait...", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Only exceptions thrown before the runnables are posted re-enable the button
                    // here.
                    canProcess = true;
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }

    /**
     * Static entry that shows the completion notice through the given activity.
     */
    public static void notifyVideoCreated(CropPhotoActivity activity, String message) {
        activity.showVideoNotification();
    }

    
    /**
     * onPreExecute shows the progress dialog on the UI thread, then doInBackground builds the
     * FFmpeg arguments and submits them; the outcome comes back through CropFfmpegCallback.
     */
    public class VideoCreateTask extends AsyncTask<Integer, Integer, List<String>> {
        public VideoCreateTask() {
        }

        @SuppressLint({"SdCardPath", "NewApi"})
        public List<String> doInBackground(Integer... integerArr) {
            getWindowManager().getDefaultDisplay().getMetrics(new DisplayMetrics());
            // Input 0 is the music path and input 1 the snapshot; both are scaled to 720x1280 with
            // a 9:16 display ratio, the key colour is removed from input 0 (similarity 0.2, blend
            // 0.3), and the result is overlaid on the snapshot, then encoded with libx264 at the
            // ultrafast preset and AAC audio, which "-strict experimental" allows.
            String cmd = "-i&" + PreviewActivity.musicPath + "&-i&" + CropPhotoActivity.croppedFile + "&-filter_complex&[0:v]scale=720x1280,setdar=9:16,colorkey=0xff0000:0.2:0.3[ckout];[1:v]scale=720x1280,setdar=9:16[bg];[bg][ckout]overlay&-vcodec&libx264&-acodec&aac&-strict&experimental&-preset&ultrafast&"+ PreviewActivity.outputVideoPath;
            // Each '&' separates one argument, so neither path may contain '&'.
            String[] command = cmd.split("&");
            if (command.length != 0) {
                try {
                    // The callback gets this activity so it can report back to it while the
                    // command runs and when it ends.
                    PreviewActivity.ffmpeg.execute(command, new CropFfmpegCallback(CropPhotoActivity.this));
                } catch (FFmpegCommandAlreadyRunningException e) {
                    // Rejected (one command at a time): the dialog closes and confirm works again.
                    progressDialog.dismiss();
                    canProcess = true;
                }
            } else {
                Toast.makeText(getApplicationContext(), "Command Empty", Toast.LENGTH_LONG).show();
            }
            // The task's own result is unused; onPostExecute does nothing.
            return null;
        }

        public void onPostExecute(List<String> list) {
        }

        /**
         * Runs on the UI thread before doInBackground, so the dialog and percentageText exist
         * before the command is submitted.
         */
        public void onPreExecute() {
            progressDialog = new Dialog(CropPhotoActivity.this);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setCanceledOnTouchOutside(false);
            // Neither touches nor the back key close the dialog; only code can dismiss it.
            progressDialog.setCancelable(false);
            progressDialog.setContentView(R.layout.dialog_proccess);
            ((TextView) progressDialog.findViewById(R.id.dialog_title)).setText("Creating Video");
            percentageText = (TextView) progressDialog.findViewById(R.id.text_percentage);
            progressDialog.show();
            Window window = progressDialog.getWindow();
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height fitted to content.
            window.setLayout(-1, -2);
        }
    }

    public void onPause() {
        // Marks the activity as in the background until onResume clears the flag.
        this.isPaused = true;
        super.onPause();
    }

    public void onResume() {
        super.onResume();
        this.isPaused = false;
    }

}
