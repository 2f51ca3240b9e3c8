/*
 * Main menu screen that loads a native ad, a banner and two interstitials, one from the Google
 * mobile ads SDK and one from com.facebook.ads, and sends its buttons to other screens. With a
 * network available, the start, creation and create buttons show an overlay, wait 1.5 seconds,
 * open their target screen and then show an interstitial only if it has finished loading. Offline
 * they open the target at once with no overlay or ad. The com.facebook.ads interstitial is held in
 * a static field so loadInterstitial can reload it without an instance.
 */
package photo.music.magical.video.maker.callerid.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;

import app.listeners.HomeAdListener;
import app.listeners.HomeAdLoadListener;
import app.listeners.HomeInterstitialAdListener;
import app.listeners.HomeNativeAdListener;

import photo.music.magical.video.maker.callerid.R;

public class HomeActivity extends Activity {
    public LinearLayout showingAdLayout;

    /**
     * Google interstitial shown after the start and creation buttons; HomeAdLoadListener receives
     * its load events.
     */
    public com.google.android.gms.ads.InterstitialAd admobInterstitial;

    public ImageView rateButton;
    public ImageView createButton;
    public ImageView policyButton;

    public ImageView startButton;
    public AdView bannerAdView;
    public FrameLayout adFrame;

    /**
     * Static, so it outlives this activity and is replaced on each onCreate; shown only after the
     * create button.
     */
    public static InterstitialAd facebookInterstitial;

    public ImageView creationButton;

    /**
     * Reloads the shared interstitial; needs onCreate to have set facebookInterstitial first.
     */
    public static void loadInterstitial(HomeActivity activity) {
        facebookInterstitial.loadAd();
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);

        // Native ad setup: HomeNativeAdListener gets the ad and HomeAdListener gets load events,
        // with video ads starting with sound.
        MobileAds.initialize(this, getResources().getString(R.string.ad_app_id));
        String nativeAdId = getString(R.string.ad_native_id);
        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(this, nativeAdId);
        HomeNativeAdListener nativeListener = new HomeNativeAdListener(this);
        adLoaderBuilder.forUnifiedNativeAd(nativeListener);
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
        adLoaderBuilder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());
        HomeAdListener adListener = new HomeAdListener(this);
        adLoaderBuilder.withAdListener(adListener);
        AdLoader adLoader = adLoaderBuilder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
        // A 50dp-high banner is added to banner_container and then loaded.
        this.bannerAdView = new AdView(this, getResources().getString(R.string.FB_Banner), AdSize.BANNER_HEIGHT_50);
        ((LinearLayout) findViewById(R.id.banner_container)).addView(this.bannerAdView);
        this.bannerAdView.loadAd();
        facebookInterstitial = new InterstitialAd(this, getResources().getString(R.string.FB_Intrestial));
        HomeInterstitialAdListener interstitialListener = new HomeInterstitialAdListener(this);
        InterstitialAd interstitialAd = facebookInterstitial;
        // The first load registers HomeInterstitialAdListener through the load config; reloads
        // through loadInterstitial call loadAd without one.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialListener).build());
        com.google.android.gms.ads.InterstitialAd interstitialAd2 = new com.google.android.gms.ads.InterstitialAd(this);
        this.admobInterstitial = interstitialAd2;
        interstitialAd2.setAdUnitId(getString(R.string.ad_interstitial_id));
        this.admobInterstitial.setAdListener(new HomeAdLoadListener(this));
        this.admobInterstitial.loadAd(new AdRequest.Builder().build());
        this.showingAdLayout = (LinearLayout) findViewById(R.id.showingAd);
        this.creationButton = (ImageView) findViewById(R.id.creation_btn);
        this.createButton = (ImageView) findViewById(R.id.create_btn);
        this.startButton = (ImageView) findViewById(R.id.start_btn);
        this.rateButton = (ImageView) findViewById(R.id.ic_rate);
        this.policyButton = (ImageView) findViewById(R.id.ic_policy);
        this.startButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (isNetworkAvailable()) {
                    // 0 is View.VISIBLE and 8 is View.GONE: the showingAd overlay covers the 1500
                    // ms delay and is hidden after the next screen and any ready ad have been
                    // started.
                    showingAdLayout.setVisibility(0);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            startActivity(new Intent(HomeActivity.this, ThemeDownloadActivity.class));
                            HomeActivity activity = HomeActivity.this;
                            // isLoaded guards show, so if the ad has not arrived yet the user just
                            // gets the next screen with no ad.
                            if (activity.admobInterstitial.isLoaded()) {
                                activity.admobInterstitial.show();
                            }
                            showingAdLayout.setVisibility(8);
                        }
                    }, 1500);
                    return;
                }
                // Offline, the delay and the ad are skipped.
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
                            if (activity.admobInterstitial.isLoaded()) {
                                activity.admobInterstitial.show();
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
                            // The create button uses the static com.facebook.ads interstitial
                            // rather than the Google one.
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
                // Opens the store web page directly, without trying the market: scheme first as
                // FirstActivity does.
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
     * True only when an active network exists and reports connected-or-connecting, available and
     * connected; the later checks fetch the active network again.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService("connectivity");
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    /**
     * Back returns to FirstActivity and finishes this one, so the two screens replace each other
     * instead of stacking.
     */
    public void onBackPressed() {
        startActivity(new Intent(this, FirstActivity.class));
        finish();
    }
}
