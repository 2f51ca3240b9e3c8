package photo.music.magical.video.maker.callerid.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import c.w.z;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

import d.g.b.a.p0.e_2;
import d.g.b.b.a.d_2;
import d.g.b.b.a.m;
import d.g.b.b.a.t;
import d.g.b.b.a.w.c_2;
import d.g.b.b.e.a.am2;
import d.g.b.b.e.a.an2;
import d.g.b.b.e.a.e0;
import d.g.b.b.e.a.en2;
import d.g.b.b.e.a.m5;
import d.g.b.b.e.a.mn2;
import d.g.b.b.e.a.ob;
import d.g.b.b.e.a.qm2;
import d.g.b.b.e.a.r2;

import app.listeners.HomeAdListener;
import app.listeners.HomeAdLoadListener;
import app.listeners.HomeInterstitialAdListener;
import app.listeners.HomeNativeAdListener;

import photo.music.magical.video.maker.callerid.R;

/**
 * Main menu. Three buttons each open a screen; when online they first show the showingAd layout
 * for 1500 ms and then try an interstitial.
 */
public class HomeActivity extends Activity {
    public LinearLayout showingAdLayout;

    public m admobInterstitial;

    public ImageView rateButton;
    public ImageView createButton;
    public ImageView policyButton;

    public ImageView startButton;
    public AdView bannerAdView;
    public FrameLayout frameLayout;

    /**
     * Static so the listeners and loadInterstitial can reach it. Each onCreate replaces it, so it
     * holds the latest HomeActivity's ad.
     */
    public static InterstitialAd facebookInterstitial;

    public ImageView creationButton;

    public static void loadInterstitial(HomeActivity activity) {
        facebookInterstitial.loadAd();
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);

        // Same loader setup as FirstActivity, but with HomeNativeAdListener and HomeAdListener.
        z.H(this, getResources().getString(R.string.ad_app_id));
        String nativeAdId = getString(R.string.ad_native_id);
        e_2.j(this, "context cannot be null");
        qm2 adClient = en2.j.b;
        ob adapterCreator = new ob();
        d_2 adLoader = null;
        mn2 adLoaderBuilder = (mn2) new an2(adClient, this, nativeAdId, adapterCreator).b(this, false);
        HomeNativeAdListener nativeListener = new HomeNativeAdListener(this);
        try {
            adLoaderBuilder.Z1(new m5(nativeListener));
        } catch (RemoteException e) {
            e0.F1("Failed to add google native ad listener", e);
        }
        t.a videoOptionsBuilder = new t.a();
        videoOptionsBuilder.a = false;
        t videoOptions = videoOptionsBuilder.a();
        c_2.a nativeOptionsBuilder = new c_2.a();
        nativeOptionsBuilder.e = videoOptions;
        c_2 nativeOptions = nativeOptionsBuilder.a();
        try {
            adLoaderBuilder.r3(new r2(nativeOptions));
        } catch (RemoteException e) {
            e0.F1("Failed to specify native ad options", e);
        }
        HomeAdListener adListener = new HomeAdListener(this);
        try {
            adLoaderBuilder.W1(new am2(adListener));
        } catch (RemoteException e) {
            e0.F1("Failed to set AdListener.", e);
        }
        try {
            adLoader = new d_2(this, adLoaderBuilder.i3());
        } catch (RemoteException e) {
            e0.B1("Failed to build AdLoader.", e);
        }
        adLoader.a(new d.g.b.b.a.e_2.a().b());
        // The banner is added to banner_container before loadAd is called.
        this.bannerAdView = new AdView(this, getResources().getString(R.string.FB_Banner), AdSize.BANNER_HEIGHT_50);
        ((LinearLayout) findViewById(R.id.banner_container)).addView(this.bannerAdView);
        this.bannerAdView.loadAd();
        facebookInterstitial = new InterstitialAd(this, getResources().getString(R.string.FB_Intrestial));
        HomeInterstitialAdListener interstitialListener = new HomeInterstitialAdListener(this);
        InterstitialAd interstitialAd = facebookInterstitial;
        // The listener is attached through the load config, so it is in place for this first load.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialListener).build());
        m interstitialAd2 = new m(this);
        this.admobInterstitial = interstitialAd2;
        interstitialAd2.d(getString(R.string.ad_interstitial_id));
        this.admobInterstitial.c(new HomeAdLoadListener(this));
        this.admobInterstitial.b(new d.g.b.b.a.e_2.a().b());
        this.showingAdLayout = (LinearLayout) findViewById(R.id.showingAd);
        this.creationButton = (ImageView) findViewById(R.id.creation_btn);
        this.createButton = (ImageView) findViewById(R.id.create_btn);
        this.startButton = (ImageView) findViewById(R.id.start_btn);
        this.rateButton = (ImageView) findViewById(R.id.ic_rate);
        this.policyButton = (ImageView) findViewById(R.id.ic_policy);
        this.startButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Offline the target screen opens at once, with no overlay and no ad.
                if (isNetworkAvailable()) {
                    // 0 is View.VISIBLE; 8 below is View.GONE.
                    showingAdLayout.setVisibility(0);
                    // Runs on this thread after 1500 ms. The target activity is started before the
                    // ad check, so navigation happens whether or not an ad is shown.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            startActivity(new Intent(HomeActivity.this, ThemeDownloadActivity.class));
                            HomeActivity activity = HomeActivity.this;
                            if (activity.admobInterstitial.a()) {
                                activity.admobInterstitial.f();
                            }
                            showingAdLayout.setVisibility(8);
                        }
                    }, 1500);
                    return;
                }
                startActivity(new Intent(HomeActivity.this, ThemeDownloadActivity.class));
            }
        });
        this.creationButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (isNetworkAvailable()) {
                    showingAdLayout.setVisibility(0);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            startActivity(new Intent(HomeActivity.this, MyCreationActivity.class));
                            HomeActivity activity = HomeActivity.this;
                            if (activity.admobInterstitial.a()) {
                                activity.admobInterstitial.f();
                            }
                            showingAdLayout.setVisibility(8);
                        }
                    }, 1500);
                    return;
                }
                startActivity(new Intent(HomeActivity.this, MyCreationActivity.class));
            }
        });
        this.createButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (isNetworkAvailable()) {
                    showingAdLayout.setVisibility(0);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            startActivity(new Intent(HomeActivity.this, ParticlesCategoryActivity.class));
                            // show() is called only after isAdLoaded() returns true.
                            if (facebookInterstitial.isAdLoaded()) {
                                facebookInterstitial.show();
                            }
                            showingAdLayout.setVisibility(8);
                        }
                    }, 1500);
                    return;
                }
                startActivity(new Intent(HomeActivity.this, ParticlesCategoryActivity.class));
            }
        });

        this.rateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                StringBuilder sb = new StringBuilder();
                // Unlike FirstActivity there is no market: attempt; the web URL is opened
                // directly.
                sb.append("https://play.google.com/store/apps/details?id=");
                sb.append(getPackageName());
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(sb.toString())));
            }
        });
        this.policyButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(HomeActivity.this, PolicyActivity.class));
            }
        });
    }

    /**
     * An active network that is only connecting is not enough; isAvailable and isConnected must
     * both hold as well.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService("connectivity");
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    /**
     * Back returns to FirstActivity and finishes this screen, so the two replace each other
     * instead of stacking.
     */
    public void onBackPressed() {
        startActivity(new Intent(this, FirstActivity.class));
        finish();
    }
}
