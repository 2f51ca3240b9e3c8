/*
 * Shows a preview of the template in App.selectedVideo and sets up its download. onCreate wipes
 * the app's root folder on external storage and the template's old zip, then plays the template
 * video from the cached file on disk or through the local caching proxy. It also builds a download
 * manager, a progress dialog and banner and native ads. onPrepared hides the spinner and starts
 * playback. onResume reloads videoUrl only after openImagePicker has set reloadOnResume. Picking
 * an image starts SelectPhotoActivity for request 1001, and an OK result from it finishes this
 * screen with RESULT_OK.
 */
package photo.music.magical.video.maker.callerid.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import com.coolerfall.download.DownloadManager;
import com.coolerfall.download.DownloadRequest;
import com.coolerfall.download.DownloadRequestQueue;
import com.coolerfall.download.OkHttpDownloader;
import com.danikula.videocache.Config;
import com.danikula.videocache.HttpProxyCacheServer;
import com.danikula.videocache.ProxyCacheUtils;
import com.danikula.videocache.file.LruDiskUsage;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;

import okhttp3.OkHttpClient;

import app.listeners.VideoCreateAdListener;
import app.listeners.VideoCreateCallback;
import app.listeners.VideoCreateNativeAdListener;
import app.listeners.VideoCreatePlayClickListener;
import app.listeners.VideoCreateToggleClickListener;
import app.listeners.VideoDownloadClickListener;
import app.util.FileHelper;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import photo.music.magical.video.maker.callerid.R;
import photo.music.magical.video.maker.callerid.utils.App;

public class VideoCreateActivity extends BaseActivity implements OnPreparedListener {
    /**
     * Built once in onCreate around the inflated download layout;
     * setDownloadDialogVideoPlayActivity dismisses it only while it is showing.
     */
    public AlertDialog downloadDialog;
    public DownloadManager downloadManager;
    public ImageView createButton;
    public ImageView playIcon;
    public ProgressBar downloadProgress;
    public TextView videoNameText;
    public CardView nativeAdCard;
    public LinearLayout nativeAdContainer;
    public AdView bannerAdView;
    public RelativeLayout videoContainer;
    public String videoName;
    public boolean reloadOnResume;
    public VideoView videoView;
    public int pendingState;
    public VideoView videoPlayer;
    public HttpProxyCacheServer proxyCache;
    public String videoUrl;
    /**
     * Compared with each queued request's downloadId when cancelling; as an int field it starts at
     * 0.
     */
    public int downloadRequestId;

    public static String sharedVideoPath;

    public VideoCreateActivity() {
        BaseActivity.LaunchMode launchMode = BaseActivity.LaunchMode.NONE;
    }

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_createvideo);
        getSupportActionBar().hide();
        // The proxy must be in hand before the URL is resolved below, since that step reads its
        // config and port.
        proxyCache = App.getProxyServer(VideoCreateActivity.this);
        bannerAdView = new AdView(VideoCreateActivity.this,
                getResources().getString(R.string.FB_Banner), AdSize.BANNER_HEIGHT_50);

        LinearLayout bannerContainer
                = (LinearLayout) findViewById(R.id.banner_container);
        bannerContainer.addView(bannerAdView);
        bannerAdView.loadAd();

        try {
            // Removes the root_directory folder and everything under it; deleteRecursively does
            // nothing if the path cannot be listed.
            File f = new File(Environment.getExternalStorageDirectory().toString() + "/" + this.getString(R.string.root_directory) + "/");
            this.getString(R.string.root_directory);
            deleteRecursively(f);

            // The zip is named after the template, e.g. a template named "Love" maps to
            // getTemplateZipsPath plus "Love.zip"; File.delete returns false and leaves a
            // non-empty directory in place.
            FileHelper.templateZip = new File(FileHelper.getTemplateZipsPath(VideoCreateActivity.this) + App.selectedVideo.getName() + ".zip");
            FileHelper.tempVideoDir.delete();
            FileHelper.templateZip.delete();
            this.videoView = (VideoView) findViewById(R.id.video_view);
            this.videoPlayer = videoView;
            videoPlayer.setOnPreparedListener(this);
            this.videoPlayer.showControls();
        } catch (Exception e) {
            e.toString();
        }

        // The views are looked up again here, so they are bound even when the cleanup block above
        // threw and its exception was swallowed.
        this.videoView = (VideoView) findViewById(R.id.video_view);
        this.videoContainer = (RelativeLayout) findViewById(R.id.relativeLayout);
        this.createButton = (ImageView) findViewById(R.id.btn_create);
        this.videoPlayer = this.videoView;
        this.playIcon = (ImageView) findViewById(R.id.ivPlay);
        findViewById(R.id.imgThumb).setOnClickListener(new VideoCreateToggleClickListener(VideoCreateActivity.this));
        this.videoPlayer.setOnCompletionListener(new VideoCreateCallback(VideoCreateActivity.this));

        // A null template URL throws here and ends onCreate, because the cache file name below is
        // generated from it.
        String url = App.selectedVideo.getVideo_url();
        if (url == null) {
            throw new NullPointerException("Url can't be null!");
        }
        Config cacheConfig = proxyCache.config;
        File cacheRoot = cacheConfig.cacheRoot;
        // The same generator the proxy uses maps the URL to a file name, so a file at
        // cacheRoot/name means the proxy already holds data for this URL.
        String cacheFileName = cacheConfig.fileNameGenerator.generate(url);
        if (new File(cacheRoot, cacheFileName).exists()) {
            // already cached on disk: play the local copy and touch it
            Config touchConfig = proxyCache.config;
            File touchRoot = touchConfig.cacheRoot;
            String touchFileName = touchConfig.fileNameGenerator.generate(url);
            File cachedFile = new File(touchRoot, touchFileName);
            try {
                if (false) {
                    throw (IOException) null;
                }
                LruDiskUsage diskUsage = proxyCache.config.diskUsage;
                // The touch is queued on the disk-usage worker thread, so the UI thread does not
                // wait for it.
                diskUsage.workerThread.submit(diskUsage.new TouchCallable(cachedFile));
            } catch (IOException e) {
                HttpProxyCacheServer.LOG.error("Error touching file " + cachedFile, e);
            }
            url = Uri.fromFile(cachedFile).toString();
        } else if (proxyCache.isAlive()) {
            url = String.format(Locale.US, "http://%s:%d/%s", "127.0.0.1", Integer.valueOf(proxyCache.port), ProxyCacheUtils.encode(url));
        }

        // The resolved form is kept so onResume can reload exactly the same source.
        this.videoUrl = url;
        VideoView videoView = this.videoPlayer;
        videoView.setVideoURI(Uri.parse(url));
        // Downloads go through OkHttp with a pool of three threads, and the manager exists before
        // createButton's listener is attached.
        DownloadManager.Builder configBuilder = new DownloadManager.Builder();
        configBuilder.context = VideoCreateActivity.this;
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        OkHttpClient httpClient = clientBuilder.build();
        configBuilder.downloader = new OkHttpDownloader(httpClient);
        configBuilder.threadPoolSize = 3;
        this.downloadManager = new DownloadManager(configBuilder);
        this.createButton.setOnClickListener(new VideoDownloadClickListener(VideoCreateActivity.this));
        try {
            String zipName = (App.selectedVideo.getZip().split("/"))[6];
            videoName = zipName.substring(0, zipName.length() - 4);
        } catch (Exception e)
        {
            e.printStackTrace();
        }


        // dialog to show progress
        View inflate = LayoutInflater.from(VideoCreateActivity.this).inflate(R.layout.dialog_downloadvideo, null);
        this.downloadDialog = new AlertDialog.Builder(VideoCreateActivity.this).create();
        this.downloadDialog.setView(inflate);
        this.downloadProgress = (ProgressBar) inflate.findViewById(R.id.progress_download_video);
        this.videoNameText = (TextView) inflate.findViewById(R.id.video_name);
        this.videoNameText.setText(App.selectedVideo.getName());
        ((LinearLayout) inflate.findViewById(R.id.ll_cancel_download)).setOnClickListener(new VideoCreatePlayClickListener(VideoCreateActivity.this));
        this.nativeAdCard = (CardView) inflate.findViewById(R.id.cv_native_ad);
        this.nativeAdContainer = (LinearLayout) inflate.findViewById(R.id.native_ad_container);

        // Requests one native ad for the ad_native_id unit; the loaded ad goes to
        // VideoCreateNativeAdListener, and video ads in it start with sound on.
        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.ad_app_id));
        Context context = getApplicationContext();
        String adUnitId = getString(R.string.ad_native_id);
        // Listener and options are both attached to the same loader builder before it is built.
        AdLoader.Builder loaderBuilder = new AdLoader.Builder(context, adUnitId);
        VideoCreateNativeAdListener videoCreateNativeAdListener = new VideoCreateNativeAdListener(VideoCreateActivity.this);
        loaderBuilder.forUnifiedNativeAd(videoCreateNativeAdListener);
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
        loaderBuilder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());

        AdLoader build = loaderBuilder.build();
        build.loadAd(new AdRequest.Builder().build());

    }


    @Override
    public void onPause() {
        super.onPause();
        // Playback is paused in both onPause and onStop, and onResume starts it again.
        this.videoPlayer.pause(false);
    }


    @Override
    public void onStop() {
        super.onStop();
        this.videoPlayer.pause(false);
    }


    /**
     * Under the list's lock, sets canceled on the first queued download whose id matches
     * downloadRequestId, then stops searching. When downloadManager is null only the dialog is handled, and
     * a dialog that is not showing is left alone.
     */
    public void setDownloadDialogVideoPlayActivity(View view) {

        if (this.downloadManager != null) {
            int requestId = this.downloadRequestId;
            DownloadRequestQueue downloadList = this.downloadManager.downloadRequestQueue;
            // flag the queued download with this id
            synchronized (downloadList.currentRequests) {
                for (DownloadRequest download : downloadList.currentRequests) {
                    if (download.downloadId == requestId) {
                        download.canceled = true;
                        break;
                    }
                }
            }
        }
        Dialog dialog = this.downloadDialog;
        if (dialog != null && dialog.isShowing()) {
            this.downloadDialog.dismiss();
        }

    }

    /**
     * videoPlayer.release() runs before the picker opens; selectSingleImage tells it to take one image.
     */
    @Override
    public void openImagePicker() {
        // Releasing the player means it needs a new source before it can play again;
        // reloadOnResume, set at the end of this method, makes onResume supply that source.
        this.videoPlayer.release();

        Intent intent = new Intent(VideoCreateActivity.this, SelectPhotoActivity.class);
        intent.putExtra("SelectingOneImage", selectSingleImage);
        intent.putExtra("SelectingOneImage", selectSingleImage);
        intent.putExtra("SelectingOneImage", selectSingleImage);

        // 1001 is the request code that onActivityResult checks.
        startActivityForResult(intent, 1001);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 500);
        this.reloadOnResume = true;
    }

    /**
     * The flag is set before openImagePicker reads it. Passing true opens the picker for one image.
     */
    public void setSelectOne(boolean oneItem) {
        selectSingleImage = oneItem;

        BaseActivity.LaunchMode launchMode = BaseActivity.LaunchMode.SELECT_IMAGE;
        openImagePicker();
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // -1 is RESULT_OK. Passing OK on to this screen's own caller lets that caller react; any
        // other code or result leaves this screen open.
        if (i == 1001 && i2 == -1) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released for good here; unlike in openImagePicker, no reload follows.
        this.videoPlayer.release();
    }

    @Override
    public void onPrepared() {
        // Runs once setVideoURI has prepared the source; it hides the spinner and play icon and
        // starts playback without a tap.
        findViewById(R.id.progress).setVisibility(View.GONE);
        this.playIcon.setVisibility(View.GONE);
        this.videoPlayer.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a reload the spinner stays visible until onPrepared hides it.
        if (this.reloadOnResume) {
            this.playIcon.setVisibility(View.GONE);
            findViewById(R.id.progress).setVisibility(View.VISIBLE);
            this.reloadOnResume = false;
            this.videoPlayer.setVideoURI(Uri.parse(this.videoUrl));
        } else {
            this.reloadOnResume = false;
            this.playIcon.setVisibility(View.GONE);
        }
        // start() is called on every resume, in both branches.
        this.videoPlayer.start();
    }

    /**
     * Walks the children from last to first, recursing into subdirectories before deleting plain
     * files, and prints each child path. It deletes the folder itself last, once its contents are
     * gone. listFiles returns null for a missing path, a non-directory or an unreadable one; in
     * that case nothing is deleted and "Empty Folder" is printed. An empty directory yields an
     * empty array instead, so it is still deleted.
     */
    public final void deleteRecursively(File file) {
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            for (int length = listFiles.length - 1; length >= 0; length--) {
                String str = listFiles[length].toString();
                File file2 = new File(str);
                if (file2.isDirectory()) {
                    file2.getName();
                    deleteRecursively(file2);
                } else if (file2.exists()) {
                    file2.delete();
                }
                System.out.println(str);
            }
            if (file.exists()) {
                file.delete();
            }
            return;
        }
        System.out.println("Empty Folder");
    }
}
