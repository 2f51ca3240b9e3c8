/*
 * Runs a theme picker screen with banner and interstitial ads: it lists themes bundled in the
 * assets folders "video", "thumbs" and "videothumb", then appends theme links fetched from three
 * server endpoints. Picking a bundled theme copies its video and thumbnail into a hidden
 * ".tempvideo" folder on external storage, and the done button passes those copied paths to
 * PreviewActivity. The three static lists are handed to ThemeAdapter and must stay aligned by
 * index, because one position is used to pick the matching entry from each list. Remote themes are
 * downloaded in two chained tasks, video first and then thumbnail, and the static ready flag is
 * cleared while that chain runs.
 */
package photo.music.magical.video.maker.callerid.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.listeners.ThemeDownloadInitListener;
import app.listeners.ThemeDownloadInterstitialListener;
import app.listeners.ThemeDownloadRunnable;
import app.listeners.ThemeDownloadPreparedListener;
import app.listeners.ThemeDownloadErrorListener;
import app.listeners.ThemeDownloadCompletionListener;
import app.video.share.ThemeAdapter;
import app.video.common.ThemeItem;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import photo.music.magical.video.maker.callerid.R;
import photo.music.magical.video.maker.callerid.SplashActivity;

/**
 * Most shared state is static, so it outlives a single instance; onCreate resets the lists and URL
 * parts before it reuses them.
 */
public class ThemeDownloadActivity extends Activity {
    /**
     * Bundled themes come first, as asset paths with flag false, and server links follow with flag
     * true; entry i here pairs with entry i of the other two lists.
     */
    public static ArrayList<ThemeItem> videoList;
    public static ArrayList<ThemeItem> thumbList;
    public static ArrayList<ThemeItem> videoThumbList;
    /**
     * Set from the caller's flag by prepareThemeVideo and setPreviewPaths, and sent to
     * PreviewActivity as "flagbool".
     */
    public static boolean previewFlag;

    /**
     * Starts true, is cleared when DownloadVideoTask starts, and is set back to true either when
     * that download fails or when DownloadThemeTask finishes.
     */
    public static boolean ready;
    /**
     * Position of the chosen theme, sent to PreviewActivity as "position".
     */
    public static int selectedIndex;
    /**
     * Destination in ".tempvideo" that prepareThemeVideo computes for the selected theme's video;
     * thumbFilePath below is its thumbnail partner and also the target of the second download
     * stage.
     */
    public static String videoFilePath;
    public static String thumbFilePath;
    /**
     * DownloadVideoTask passes thumbUrl with thumbFilePath to DownloadThemeTask once the video has
     * arrived.
     */
    public static String videoUrl;
    public static String thumbUrl;
    /**
     * Static so that reloadInterstitial and the done button's delayed runnable reach one shared ad
     * instance.
     */
    public static InterstitialAd interstitialAd;

    /**
     * musicPath receives the copied theme video and videoPath the copied thumbnail; the done
     * button treats a non-null musicPath as meaning a theme is ready.
     */
    public String musicPath, videoPath;
    public ThemeAdapter gridAdapter;
    public TextView percentageText;
    /**
     * Results of splitting the source paths on "/"; only the last element, the file name, is used
     * to build local paths.
     */
    public String[] videoUrlParts;
    public String[] thumbUrlParts;
    public ProgressBar progressBar;
    public static RecyclerView recyclerView;
    public ImageView backButton, doneButton;
    public VideoView videoView;
    public String downloadedThemePath;
    public Dialog progressDialog;
    /**
     * Acquired in onResume and released in onPause, so each release matches an earlier acquire.
     */
    public PowerManager.WakeLock wakeLock;
    public String[] videoAssetNames;
    public String[] thumbAssetNames;
    public String[] videoThumbAssetNames;
    /**
     * Run by DownloadVideoTask.onPostExecute; an AsyncTask instance may execute only once, so each
     * download needs a fresh one.
     */
    public DownloadThemeTask themeDownloadTask;

    /**
     * Given a data source in playVideo before the VideoView starts.
     */
    public MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    public DownloadVideoTask videoDownloadTask;

    /**
     * Absolute path of the last video that DownloadVideoTask downloaded successfully.
     */
    public String downloadedVideoPath, serverUrl;

    public AdView bannerAdView;
    public DisplayMetrics displayMetrics;
    public FrameLayout adContainer;
    public LinearLayout adLayout;

    static {
        new ArrayList();
        ready = true;
        previewFlag = false;
        videoThumbList = new ArrayList();
        thumbList = new ArrayList();
        videoList = new ArrayList();
    }

    /**
     * Sets up ads, resets shared lists, binds views, prepares the wake lock and app folder, loads
     * bundled themes, preselects the first one, and starts the remote list fetch.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_video);

        // The initialization callback goes to ThemeDownloadInitListener, which holds this
        // activity.
        MobileAds.initialize(this, new ThemeDownloadInitListener(this));
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.FB_Intrestial));
        ThemeDownloadInterstitialListener interstitialListener = new ThemeDownloadInterstitialListener(this);

        // The listener is attached through the load config, so ad events reach
        // ThemeDownloadInterstitialListener.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialListener).build());

        adContainer = findViewById(R.id.ad_view_container);
        bannerAdView = new AdView(this);
        bannerAdView.setAdUnitId(getString(R.string.ad_banner_id));
        adContainer.addView(bannerAdView);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest adRequest = adRequestBuilder.build();

        // The adaptive banner needs the width in dp: for example 1080 px at density 3.0 gives 360
        // dp.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float density = metrics.density;
        float widthPixels = metrics.widthPixels;
        float adWidthPixels = widthPixels;
        int adWidth = (int) (adWidthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        bannerAdView.setAdSize(adSize);
        bannerAdView.loadAd(adRequest);
        adLayout = findViewById(R.id.showingAd);

        // Static lists survive from an earlier visit, so without this clear, reopening the screen
        // would duplicate every entry.
        videoList.clear();
        thumbList.clear();
        videoThumbList.clear();
        videoUrlParts = null;
        thumbUrlParts = null;
        ready = true;
        displayMetrics = new DisplayMetrics();
        int widthPixels1 = displayMetrics.widthPixels / 2;
        int heightPixels = displayMetrics.heightPixels / 2;
        // Keeps the display on while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        recyclerView = findViewById(R.id.rcv_view_image1);
        backButton = findViewById(R.id.img_back1);
        doneButton = findViewById(R.id.img_done);
        videoView = findViewById(R.id.videoview);
        progressBar = findViewById(R.id.progressBar);
        // Visibility 4 is INVISIBLE: the spinner is hidden when there is no network, because no
        // remote list will arrive.
        if (!isNetworkAvailable()) {
            progressBar.setVisibility(4);
        }

        // Full wake lock created here but only acquired in onResume.
        wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.FULL_WAKE_LOCK, "DoNjfdhotDimScreen");

        int displayWidth = getResources().getDisplayMetrics().widthPixels;
        // Creates the app folder named by app_name under external storage; mkdirs returns false
        // when it already exists, and that result is ignored.
        new File(Environment.getExternalStorageDirectory() + File.separator + getResources().getString(R.string.app_name)).mkdirs();
        // Exceptions from listing assets are swallowed; the next lines need at least one bundled
        // video, or get(0) throws IndexOutOfBoundsException.
        try {
            loadAssetLists();
        } catch (Exception e) {
        }
        ThemeItem nativeList = videoList.get(0);
        // Preselects the first bundled theme with flag false, so its copy or an existing copy is
        // in place before the user taps anything.
        prepareThemeVideo(0, nativeList.path, videoThumbList.get(0).path, false);
        // A one-row grid laid out horizontally gives a strip that scrolls sideways.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false);
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        // The adapter receives the static list objects themselves, not copies made here.
        gridAdapter = new ThemeAdapter(this, videoList, videoThumbList, thumbList);
        recyclerView.setAdapter(gridAdapter);
        // Remote theme lists load in the background; onPostExecute appends them and swaps in a new
        // adapter.
        new FetchThemeListsTask().execute();
        // Online: the ad layout shows, and after 1500 ms the preview opens with the interstitial
        // if one is loaded. Offline: the preview opens at once with no ad.
        doneButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (isNetworkAvailable()) {
                    adLayout.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            // A null musicPath means no theme video has been copied yet, so a
                            // toast appears and the ad layout is hidden again.
                            if (musicPath != null) {
                                Intent intent = new Intent(ThemeDownloadActivity.this, PreviewActivity.class);
                                intent.putExtra("musicpath", musicPath);
                                intent.putExtra("videopath", videoPath);
                                intent.putExtra("position", selectedIndex);
                                intent.putExtra("flagbool", previewFlag);
                                startActivity(intent);
                                // The interstitial is shown after startActivity and only when it
                                // has finished loading.
                                if (interstitialAd.isAdLoaded())
                                    interstitialAd.show();
                                return;
                            }
                            Toast makeText = Toast.makeText(getApplicationContext(), "", 1000);
                            adLayout.setVisibility(View.GONE);
                            makeText.show();
                        }
                    }, 1500);
                } else {
                    // Same extras as the online branch, without the delay or the ad.
                    if (musicPath != null) {
                        Intent intent = new Intent(ThemeDownloadActivity.this, PreviewActivity.class);
                        intent.putExtra("musicpath", musicPath);
                        intent.putExtra("videopath", videoPath);
                        intent.putExtra("position", selectedIndex);
                        intent.putExtra("flagbool", previewFlag);
                        startActivity(intent);
                        return;
                    }
                    Toast.makeText(getApplicationContext(), "", 1000).show();
                }
            }
        });
        // The back arrow goes through onBackPressed, so it leads to HomeActivity like the system
        // back key.
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Starts a new load on the shared static interstitial.
     */
    public static void reloadInterstitial(ThemeDownloadActivity activity) {
        interstitialAd.loadAd();
    }

    /**
     * Builds local paths from the file names: "video/a.mp4" and "videothumb/a.jpg" become
     * ".tempvideo/a.mp4" and ".tempvideo/thumb_a.jpg". An existing copy is reused and
     * ThemeDownloadRunnable runs after 1000 ms; otherwise two copy tasks start.
     */
    public void prepareThemeVideo(int position, String theme_video_path, String thumbAssetPath, boolean flag) {
        previewFlag = flag;
        videoUrlParts = theme_video_path.split("/");
        thumbUrlParts = thumbAssetPath.split("/");
        selectedIndex = position;
        // The leading dot names a hidden folder under the app folder; mkdirs creates the parents
        // if needed.
        File mFile = new File(Environment.getExternalStorageDirectory() + File.separator + getResources().getString(R.string.app_name) + "/.tempvideo");
        mFile.mkdirs();
        videoFilePath = null;
        thumbFilePath = null;
        videoFilePath = mFile.getAbsolutePath() + File.separator + videoUrlParts[videoUrlParts.length - 1];
        thumbFilePath = mFile.getAbsolutePath() + File.separator + "thumb_" + thumbUrlParts[thumbUrlParts.length - 1];
        // Only the video copy is checked; videoPath is set to the thumbnail path without checking
        // that file.
        if (new File(videoFilePath).exists()) {
            musicPath = videoFilePath;
            selectedIndex = position;
            videoPath = thumbFilePath;
            selectedIndex = position;
            new Handler().postDelayed(new ThemeDownloadRunnable(this, position), 1000);
            return;
        }
        // AsyncTask.execute queues tasks on one serial executor, so the thumbnail copy runs after
        // the video copy, and its onPostExecute, which posts the runnable, sees musicPath already
        // set.
        new CopyVideoAssetTask().execute(theme_video_path, videoFilePath);
        new CopyThumbAssetTask().execute(thumbAssetPath, thumbFilePath);
    }

    // Called when the theme lists could not be loaded; does nothing.
    public final void onNoData() {
    }

    /**
     * Names from the three asset folders are paired by index, so "thumbs" and "videothumb" must
     * have at least as many entries as "video", listed in matching order. If listing fails, the
     * arrays may stay null and the loop throws, which onCreate catches.
     */
    public void loadAssetLists() {
        try {
            videoAssetNames = getAssets().list("video");
            thumbAssetNames = getAssets().list("thumbs");
            videoThumbAssetNames = getAssets().list("videothumb");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Each name gets its folder prefix, e.g. "a.mp4" becomes "video/a.mp4", because
        // AssetManager.open needs the path relative to the assets root.
        for (int i = 0; i < videoAssetNames.length; i++) {
            StringBuilder sb = new StringBuilder();
            sb.append("video/");
            sb.append(videoAssetNames[i]);
            videoAssetNames[i] = sb.toString();
            StringBuilder sb2 = new StringBuilder();
            sb2.append("thumbs/");
            sb2.append(thumbAssetNames[i]);
            thumbAssetNames[i] = sb2.toString();
            StringBuilder sb3 = new StringBuilder();
            sb3.append("videothumb/");
            sb3.append(videoThumbAssetNames[i]);
            videoThumbAssetNames[i] = sb3.toString();
            videoList.add(new ThemeItem(videoAssetNames[i], false));
            videoThumbList.add(new ThemeItem(videoThumbAssetNames[i], false));
            thumbList.add(new ThemeItem(thumbAssetNames[i], false));
        }
    }

    /**
     * Copies one asset, params[0], to a file, params[1]; on success the copied file becomes
     * videoPath and the selection is scheduled for display.
     */
    public class CopyThumbAssetTask extends AsyncTask<String, Integer, Boolean> {
        public OutputStream outputStream = null;
        public String copiedPath = "";

        public CopyThumbAssetTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Boolean doInBackground(String... params) {
            try {
                // Any exception, such as a missing asset, makes the task return false.
                InputStream is = getAssets().open(params[0]);
                OutputStream outputStream2 = new FileOutputStream(params[1]);
                this.outputStream = outputStream2;
                this.copiedPath = params[1];
                copyStream(ThemeDownloadActivity.this, is, outputStream2);
                is.close();
                this.outputStream.flush();
                this.outputStream.close();
                this.outputStream = null;
                return Boolean.valueOf(true);
            } catch (Exception e) {
                return Boolean.valueOf(false);
            }
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Success is judged by the destination file existing, not by the returned Boolean.
            if (new File(this.copiedPath).exists()) {
                videoPath = this.copiedPath;
                selectedIndex = ThemeDownloadActivity.selectedIndex;
                // The runnable gets the static selectedIndex as it stands when this runs, one
                // second later, not when the copy began.
                new Handler().postDelayed(new ThemeDownloadRunnable(ThemeDownloadActivity.this, ThemeDownloadActivity.selectedIndex), 1000);
            }
        }
    }

    /**
     * Same copy as CopyThumbAssetTask, but it only sets musicPath, which enables the done button;
     * the display runnable is left to the thumbnail task.
     */
    public class CopyVideoAssetTask extends AsyncTask<String, Integer, Boolean> {
        public OutputStream outputStream = null;
        public String copiedPath = "";

        public CopyVideoAssetTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Boolean doInBackground(String... params) {
            try {
                InputStream is = getAssets().open(params[0]);
                OutputStream outputStream2 = new FileOutputStream(params[1]);
                this.outputStream = outputStream2;
                this.copiedPath = params[1];
                copyStream(ThemeDownloadActivity.this, is, outputStream2);
                is.close();
                this.outputStream.flush();
                this.outputStream.close();
                this.outputStream = null;
                return Boolean.valueOf(true);
            } catch (Exception e) {
                return Boolean.valueOf(false);
            }
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (new File(this.copiedPath).exists()) {
                musicPath = this.copiedPath;
                selectedIndex = ThemeDownloadActivity.selectedIndex;
            }
        }
    }

    /**
     * Copies in 1 KB chunks until read returns -1; for example, 2500 bytes are written as 1024,
     * 1024 and 452. It closes neither stream, so callers close them.
     */
    public static void copyStream(ThemeDownloadActivity projectDownloadActivity, InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        while (true) {
            int read = in.read(buffer);
            int read2 = read;
            if (read == -1) {
                return;
            }
            out.write(buffer, 0, read2);
        }
    }

    /**
     * Points the retriever and the VideoView at the path and starts playback; any exception here
     * is ignored.
     */
    public void playVideo(String videofilepath) {
        try {
            retriever.setDataSource(getApplication(), Uri.parse(videofilepath));
            videoView.setVideoURI(Uri.parse(videofilepath));
            videoView.setBackgroundResource(R.drawable.ic_theme_f_video);
            videoView.start();
        } catch (Exception e) {
        }
        // Listeners are attached after the try, so they are set even when starting playback
        // failed.
        videoView.setOnPreparedListener(new ThemeDownloadPreparedListener(this));
        videoView.setOnErrorListener(new ThemeDownloadErrorListener(this));
        videoView.setOnCompletionListener(new ThemeDownloadCompletionListener(this));
    }

    /**
     * Makes three POST requests in turn, for videos, image thumbnails and video thumbnails; each
     * reads the "link" of every entry in the "posts" array.
     */
    public class FetchThemeListsTask extends AsyncTask<Object, Integer, String> {
        // Filled off the main thread, appended to the adapter's lists in onPostExecute.
        public List<ThemeItem> videolist = new ArrayList<>(), thumblist = new ArrayList<>(), videothumblist = new ArrayList<>();

        public FetchThemeListsTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(Object... params) {
            // If the request throws, result keeps the value it was given from serverUrl, and the
            // parse below decides whether anything is added.
            String result = serverUrl;
            List<ThemeItem> video_url_list = new ArrayList<>();
            HttpClient httpClient = new DefaultHttpClient();
            // A permit-all thread policy is installed on this background thread before the network
            // call.
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
            HttpPost post = new HttpPost(SplashActivity.MVMastergetVideo());

            try {
                // The form body has one field, "packagename", set to this app's package name.
                List<NameValuePair> nameValuePairs = new ArrayList<>(3);
                nameValuePairs.add(new BasicNameValuePair("packagename", getPackageName()));
                post.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                try {
                    result = EntityUtils.toString(httpClient.execute(post).getEntity());
                } catch (Exception e) {
                    e.toString();
                }
                // Expected shape: {"posts":[{"link":"..."}]}; each link becomes a ThemeItem with
                // flag true. Any failure leaves this list empty.
                JSONObject jobject = new JSONObject(result);
                video_url_list.clear();
                JSONArray jarray = jobject.getJSONArray("posts");
                for (int i = 0; i < jarray.length(); i++) {
                    String link = jarray.getJSONObject(i).getString("link");
                    video_url_list.add(new ThemeItem(link, true));
                    Log.d("helloq", link);
                }
            } catch (Exception e3) {
                e3.toString();
            }
            // Adds whatever was parsed, which may be nothing.
            videolist.addAll(video_url_list);
            String result1 = serverUrl;
            List<ThemeItem> thumb_url_list = new ArrayList<>();
            HttpClient httpClient1 = new DefaultHttpClient();
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
            HttpPost post1 = new HttpPost(SplashActivity.MVMastergetImageThumb());
            try {
                List<NameValuePair> nameValuePairs1 = new ArrayList<>(3);
                nameValuePairs1.add(new BasicNameValuePair("packagename", getPackageName()));
                post1.setEntity(new UrlEncodedFormEntity(nameValuePairs1));
                try {
                    result1 = EntityUtils.toString(httpClient1.execute(post1).getEntity());
                } catch (Exception e4) {
                    e4.toString();
                }
                try {
                    JSONObject jobject1 = new JSONObject(result1);
                    thumb_url_list.clear();
                    JSONArray jarray1 = jobject1.getJSONArray("posts");
                    for (int i2 = 0; i2 < jarray1.length(); i2++) {
                        String link1 = jarray1.getJSONObject(i2).getString("link");
                        thumb_url_list.add(new ThemeItem(link1, true));
                    }
                } catch (JSONException e5) {
                    // Only the thumbnail and video thumbnail parses call reportNetworkError on a
                    // JSONException, and they do so on the background thread.
                    reportNetworkError(ThemeDownloadActivity.this, "Network Error");
                }
            } catch (Exception e6) {
                e6.toString();
            }
            thumblist.addAll(thumb_url_list);
            String result2 = serverUrl;
            List<ThemeItem> video_thumb_url_list = new ArrayList<>();
            HttpClient httpClient2 = new DefaultHttpClient();
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
            HttpPost post2 = new HttpPost(SplashActivity.MVMastergetVideoThumb());

            try {
                List<NameValuePair> nameValuePairs2 = new ArrayList<>(3);
                nameValuePairs2.add(new BasicNameValuePair("packagename", getPackageName()));
                post2.setEntity(new UrlEncodedFormEntity(nameValuePairs2));
                try {
                    result2 = EntityUtils.toString(httpClient2.execute(post2).getEntity());
                } catch (Exception e7) {
                    e7.toString();
                }
                try {
                    JSONObject jobject2 = new JSONObject(result2);
                    video_thumb_url_list.clear();
                    JSONArray jarray2 = jobject2.getJSONArray("posts");
                    for (int i3 = 0; i3 < jarray2.length(); i3++) {
                        String link2 = jarray2.getJSONObject(i3).getString("link");
                        video_thumb_url_list.add(new ThemeItem(link2, true));
                    }
                } catch (JSONException e8) {
                    reportNetworkError(ThemeDownloadActivity.this, "Network Error");
                }
            } catch (Exception e9) {
                e9.toString();
            }
            videothumblist.addAll(video_thumb_url_list);
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // Remote items are appended after the bundled ones, so remote entry i lands at the
            // bundled count plus i; the lists stay aligned only when the server returns arrays of
            // equal length.
            if (videoList != null) {
                videoList.addAll(videolist);
                thumbList.addAll(thumblist);
                videoThumbList.addAll(videothumblist);
                // A new adapter replaces the one from onCreate instead of notifying the old one of
                // the change.
                gridAdapter = new ThemeAdapter(ThemeDownloadActivity.this, videoList, videoThumbList, thumbList);
                recyclerView.setAdapter(gridAdapter);
                return;
            }
            // Reached only when videoList is null: the spinner is shown and onNoData runs.
            progressBar.setVisibility(View.VISIBLE);
            onNoData();
        }
    }

    /**
     * Delegates to the activity's onNoData.
     */
    public static void reportNetworkError(ThemeDownloadActivity activity, String text) {
        activity.onNoData();
    }

    /**
     * Second download stage: fetches params[0] into params[1] behind a modal dialog, then sets
     * ready and swaps the row's download view for its play view.
     */
    public class DownloadThemeTask extends AsyncTask<String, String, String> {
        public File downloadedFile;

        public DownloadThemeTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be dismissed by the user; setLayout(-1, -2) makes it match the
            // parent width and wrap its content height.
            progressDialog = new Dialog(ThemeDownloadActivity.this);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.setContentView(R.layout.dialog_proccess);
            percentageText = progressDialog.findViewById(R.id.text_percentage);
            progressDialog.show();
            progressDialog.getWindow().setLayout(-1, -2);
        }

        @Override
        public String doInBackground(String... params) {
            try {
                // connect() is used to read the content length, and url.openStream() then opens a
                // second connection for the bytes.
                URL url = new URL(params[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                int contentLength = connection.getContentLength();
                InputStream input = new BufferedInputStream(url.openStream(), 8192);
                downloadedFile = new File(params[1]);
                OutputStream output = new FileOutputStream(downloadedFile);
                byte[] buffer = new byte[1024];
                long total = 0L;
                while (true) {
                    int read = input.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    total += read;
                    // Long math keeps large files from overflowing: 250,000 of 1,000,000 bytes
                    // gives 25. An unknown length of -1 shows 0.
                    int percent = contentLength > 0 ? (int) ((100L * total) / contentLength) : 0;
                    // Progress travels as a string and is parsed back to an int in
                    // onProgressUpdate.
                    publishProgress("" + percent);
                    Log.d("Hello", "Progress: " + percent);
                    output.write(buffer, 0, read);
                }
                output.flush();
                output.close();
                input.close();
                return null;
            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
                // A broken download leaves no partial file to be taken for the theme.
                if (downloadedFile != null) {
                    downloadedFile.delete();
                }
            }
            return null;
        }

        @Override
        public void onProgressUpdate(String... progress) {
            percentageText.setText("Download Theme is " + Integer.parseInt(progress[0]) + "% Complete.");
        }

        @Override
        public void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            // Set back to true whether or not the download succeeded.
            ready = true;
            progressDialog.dismiss();
            // gridAdapter.listener must be non-null here.
            if (downloadedFile != null && downloadedFile.exists()) {
                // The path is stored, then the row held by the adapter's listener hides its
                // download view and shows its play view.
                downloadedThemePath = downloadedFile.getAbsolutePath();
                ThemeAdapter adapter = gridAdapter;
                adapter.listener.downloadView.setVisibility(View.GONE);
                adapter.listener.playView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * True only when an active network exists and reports connected-or-connecting, available and
     * connected; a null active network gives false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService("connectivity");
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting() || !connectivityManager.getActiveNetworkInfo().isAvailable() || !connectivityManager.getActiveNetworkInfo().isConnected()) {
            return false;
        }
        return true;
    }

    /**
     * First download stage: fetches the theme video with a modal dialog, then starts
     * themeDownloadTask for the thumbnail, or on failure restores the row.
     */
    public class DownloadVideoTask extends AsyncTask<String, String, String> {
        public File downloadedFile;

        public DownloadVideoTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // ready is cleared for the whole chain; it is restored here on failure or by
            // DownloadThemeTask when that task finishes.
            ready = false;
            progressDialog = new Dialog(ThemeDownloadActivity.this);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.setContentView(R.layout.dialog_proccess);
            percentageText = progressDialog.findViewById(R.id.text_percentage);
            progressDialog.show();
            progressDialog.getWindow().setLayout(-1, -2);
        }

        @Override
        public String doInBackground(String... params) {
            try {
                URL url = new URL(params[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                int contentLength = connection.getContentLength();
                InputStream input = new BufferedInputStream(url.openStream(), 8192);
                downloadedFile = new File(params[1]);
                OutputStream output = new FileOutputStream(downloadedFile);
                byte[] buffer = new byte[1024];
                long total = 0L;
                while (true) {
                    int read = input.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    total += read;
                    int percent = contentLength > 0 ? (int) ((100L * total) / contentLength) : 0;
                    publishProgress("" + percent);
                    Log.d("Hello", "Progress: " + percent);
                    output.write(buffer, 0, read);
                }
                output.flush();
                output.close();
                input.close();
                return null;
            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
                // A broken download leaves no partial file to be taken for the theme.
                if (downloadedFile != null) {
                    downloadedFile.delete();
                }
            }
            return null;
        }

        @Override
        public void onProgressUpdate(String... progress) {
            percentageText.setText("Download is " + Integer.parseInt(progress[0]) + "% Complete.");
        }

        @Override
        public void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            if (downloadedFile != null && downloadedFile.exists()) {
                // This dialog is dismissed before DownloadThemeTask.onPreExecute opens its own and
                // overwrites progressDialog.
                progressDialog.dismiss();
                downloadedVideoPath = downloadedFile.getAbsolutePath();
                // themeDownloadTask must be assigned and not yet executed, because a second
                // execute on the same AsyncTask throws IllegalStateException.
                themeDownloadTask.execute(new String[]{thumbUrl, thumbFilePath});
            } else {
                // A failed download gives the row its download button back.
                progressDialog.dismiss();
                ready = true;
                gridAdapter.listener.downloadView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Instead of returning to the previous screen, back opens HomeActivity with NEW_TASK and
     * CLEAR_TOP and finishes this one.
     */
    @Override
    public void onBackPressed() {
        Intent mainmatter = new Intent(this, HomeActivity.class);
        mainmatter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mainmatter);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Acquired each time the screen resumes, and paired with the release in onPause.
        wakeLock.acquire();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the lock taken in onResume, so the screen may dim once this activity leaves the
        // foreground.
        wakeLock.release();
    }

    /**
     * Builds the same ".tempvideo" paths as prepareThemeVideo but copies and checks nothing, and
     * leaves selectedIndex and the static file paths unchanged. After 1000 ms it plays videoPath,
     * the "thumb_" file.
     */
    public void setPreviewPaths(String videoResourcePath, String mVideoPath, boolean flag) {
        previewFlag = flag;
        videoUrlParts = videoResourcePath.split("/");
        thumbUrlParts = mVideoPath.split("/");
        File mFile = new File(Environment.getExternalStorageDirectory() + File.separator + getResources().getString(R.string.app_name) + "/.tempvideo");
        mFile.mkdirs();
        // mkdirs is tried again only if the folder is still missing.
        if (!mFile.exists()) {
            mFile.mkdirs();
        }
        String videoReal = mFile.getAbsolutePath() + File.separator + videoUrlParts[videoUrlParts.length - 1];
        String thumbReal = mFile.getAbsolutePath() + File.separator + "thumb_" + thumbUrlParts[thumbUrlParts.length - 1];
        musicPath = videoReal;
        videoPath = thumbReal;
        // The runnable reads the videoPath field when it runs, so a change made within that second
        // is the path that plays.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                playVideo(videoPath);
            }
        }, 1000);
    }

}
