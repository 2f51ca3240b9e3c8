package photo.music.magical.video.maker.callerid.utils;

import android.content.Context;
import android.os.StrictMode;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import d.d.a.c_2;
import d.d.a.q;
import d.d.a.r.e_2;
import d.d.a.r.g_2;
import d.d.a.t.a;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

import photo.music.magical.video.maker.callerid.R;
import photo.music.magical.video.maker.callerid.models.ModelVideoData;

public class App extends MultiDexApplication {

    /**
     * Static state is shared by every screen for the life of the process.
     */
    public static ModelVideoData selectedVideo = null;
    public static String sharedText = "";
    // path of the photo being replaced from VideoMakingActivity (SelectImageClickListener)
    public static String imagePath;
    public d.d.a.f_2 proxyServer;

    public static int adLoadCount = 0;
    /** the running application, for code without a Context (SplashActivity's addresses) */
    public static App instance;

    /**
     * Builds the proxy from the cache directory and helpers made below.
     */
    public final d.d.a.f_2 createProxyServer() {
        a sourceInfoStorage = new a(this);
        File cacheDir = q.a(this);
        // these defaults are replaced by the values below
        new g_2(512 * 1024 * 1024l);
        e_2 fileNameGenerator = new e_2();
        d.d.a.s.a headerInjector = new d.d.a.s.a();
        new d.d.a.r.f_2(100);
        // 1024*1024*1024 = 1,073,741,824; the l suffix makes the product a long.
        g_2 diskUsage = new g_2(1024*1024*1024l);
        return new d.d.a.f_2(new c_2(
                cacheDir,
                fileNameGenerator,
                diskUsage,
                sourceInfoStorage,
                headerInjector
        ), null);
    }

    /**
     * The context's application must be an App, or the cast throws. The first call creates the
     * proxy, and later calls reuse the stored one.
     */
    public static d.d.a.f_2 getProxyServer(Context context) {
        App videoCacheApply = (App) context.getApplicationContext();
        d.d.a.f_2 cachedServer = videoCacheApply.proxyServer;
        if (cachedServer != null) {
            return cachedServer;
        }
        d.d.a.f_2 createProxyServer = videoCacheApply.createProxyServer();
        videoCacheApply.proxyServer = createProxyServer;
        return createProxyServer;
    }

    public static InterstitialAd interstitialAd;
    public static boolean isAdReady = false;

    /**
     * The listener is attached before the first request, so callbacks from that load are not lost.
     */
    public final void setupInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_interstitial_id));

        interstitialAd.setAdListener(new d.g.b.b.a.c_2() {
            @Override
            public void n() {
                // After this callback, loadAdRequest runs again on the same static interstitialAd.
                reloadInterstitialAd(App.this);
            }

            @Override
            public void s(int errorCode) {
            }

            @Override
            public void G() {
            }
        });


        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public final void loadAdRequest() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public static void reloadInterstitialAd(App data) {
        data.loadAdRequest();
    }

    @Override
    public void onCreate() {
        // super.onCreate must run before anything else here.
        super.onCreate();
        instance = this;
        MultiDex.install(this);
        setupInterstitialAd();
        try {
            // A builder with no detections set yields a VM policy that checks nothing.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
