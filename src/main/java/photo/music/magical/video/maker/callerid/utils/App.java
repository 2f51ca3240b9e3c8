/*
 * Application class that keeps app-wide state in static fields, owns a caching proxy for streamed
 * video that is built on first use, and loads one shared interstitial ad. onCreate records the
 * instance, loads the first ad and relaxes the StrictMode VM policy. Each time the ad is closed,
 * the listener requests a new ad into the same InterstitialAd object, and getProxyServer builds
 * the cache server once and then returns it on every later call.
 */
package photo.music.magical.video.maker.callerid.utils;

import android.content.Context;
import android.os.StrictMode;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.danikula.videocache.Config;
import com.danikula.videocache.HttpProxyCacheServer;
import com.danikula.videocache.StorageUtils;
import com.danikula.videocache.file.Md5FileNameGenerator;
import com.danikula.videocache.file.TotalCountLruDiskUsage;
import com.danikula.videocache.file.TotalSizeLruDiskUsage;
import com.danikula.videocache.headers.EmptyHeadersInjector;
import com.danikula.videocache.sourcestorage.DatabaseSourceInfoStorage;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

import photo.music.magical.video.maker.callerid.R;
import photo.music.magical.video.maker.callerid.models.ModelVideoData;

public class App extends MultiDexApplication {

    public static ModelVideoData selectedVideo = null;
    public static String sharedText = "";
    // path of the photo being replaced from VideoMakingActivity (SelectImageClickListener)
    public static String imagePath;
    /**
     * This stays null until the first call to getProxyServer, which creates it; onCreate does not.
     */
    public HttpProxyCacheServer proxyServer;

    public static int adLoadCount = 0;
    /** the running application, for code without a Context (SplashActivity's addresses) */
    public static App instance;

    public final HttpProxyCacheServer createProxyServer() {
        DatabaseSourceInfoStorage sourceInfoStorage = new DatabaseSourceInfoStorage(this);
        File cacheDir = StorageUtils.getIndividualCacheDirectory(this);
        // these defaults are replaced by the values below
        new TotalSizeLruDiskUsage(512 * 1024 * 1024l);
        // Md5FileNameGenerator names each cached file after an MD5 hash of its source URL, so one
        // URL maps to one file across runs.
        Md5FileNameGenerator fileNameGenerator = new Md5FileNameGenerator();
        EmptyHeadersInjector headerInjector = new EmptyHeadersInjector();
        new TotalCountLruDiskUsage(100);
        // The l suffix makes this a long: 1024*1024*1024 = 1,073,741,824 bytes, a 1 GiB total, and
        // above it the least recently used files are removed.
        TotalSizeLruDiskUsage diskUsage = new TotalSizeLruDiskUsage(1024*1024*1024l);
        return new HttpProxyCacheServer(new Config(
                cacheDir,
                fileNameGenerator,
                diskUsage,
                sourceInfoStorage,
                headerInjector
        ), null);
    }

    public static HttpProxyCacheServer getProxyServer(Context context) {
        // The cast throws ClassCastException unless the manifest declares this class as the
        // application.
        App videoCacheApply = (App) context.getApplicationContext();
        HttpProxyCacheServer cachedServer = videoCacheApply.proxyServer;
        if (cachedServer != null) {
            return cachedServer;
        }
        HttpProxyCacheServer createProxyServer = videoCacheApply.createProxyServer();
        videoCacheApply.proxyServer = createProxyServer;
        return createProxyServer;
    }

    public static InterstitialAd interstitialAd;
    public static boolean isAdReady = false;

    public final void setupInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_interstitial_id));

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                reloadInterstitialAd(App.this);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdLoaded() {
            }
        });


        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Only setupInterstitialAd sets interstitialAd, so calling this before it has run throws
     * NullPointerException.
     */
    public final void loadAdRequest() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public static void reloadInterstitialAd(App data) {
        data.loadAdRequest();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MultiDex.install(this);
        setupInterstitialAd();
        try {
            // An empty builder turns on no checks, so any VM policy set earlier is replaced by one
            // that detects nothing.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
