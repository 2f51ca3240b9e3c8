/*
 * Lists the user's saved videos in a single-column RecyclerView and loads a native ad and an
 * interstitial ad when the screen opens. onCreate sets up both ad loaders, finds the views, then
 * starts LoadVideosTask. Its background step calls getVideos, which refills the static videoPaths
 * and videoNames lists from an app-named folder in external storage. onPostExecute reverses both
 * lists and gives the paths to VideoFileAdapter. The lists, adapter, recycler view, context and
 * interstitial are static, so they outlive any one instance of the activity.
 */
package photo.music.magical.video.maker.callerid.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;

import app.listeners.MyCreationAdListener2;
import app.listeners.MyCreationAdListener;
import app.listeners.MyCreationNativeAdListener;
import app.video.share.VideoFileAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import photo.music.magical.video.maker.callerid.R;

public class MyCreationActivity extends Activity {
    public static InterstitialAd interstitialAd;
    public static Context context;
    public ProgressDialog progressDialog;
    public static LinearLayout showingAdLayout;
    public RelativeLayout frameLayout;

    public GridLayoutManager layoutManager;
    public ImageView backButton;
    public static VideoFileAdapter adapter;
    public static RecyclerView recyclerView;
    public static ArrayList<String> videoPaths = new ArrayList<>();
    public static ArrayList<String> videoNames = new ArrayList<>();

    public CardView nativeAdCard;
    public LinearLayout nativeAdContainer;


    /**
     * The activity argument is not read; the request goes to the static interstitialAd, which must
     * already be assigned, as onCreate does just before calling this.
     */
    public static void loadInterstitialAd(final MyCreationActivity activity) {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Stores this activity in the static field, so the field points at the most recently
        // created instance.
        context = this;

        // Google AdMob
        MobileAds.initialize(this, getResources().getString(R.string.ad_app_id));

        // The native ad goes to MyCreationNativeAdListener and ad events go to
        // MyCreationAdListener2; its video is set to start with sound on.
        AdLoader.Builder builder = new AdLoader.Builder(getApplicationContext(), getString(R.string.ad_native_id));
        builder.forUnifiedNativeAd(new MyCreationNativeAdListener(this));
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
        builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());
        builder.withAdListener(new MyCreationAdListener2(this));
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());


        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_interstitial_id));
        // The listener is attached before loadInterstitialAd runs, so it receives the events of
        // that first load.
        interstitialAd.setAdListener(new MyCreationAdListener(this));
        loadInterstitialAd(this);

        showingAdLayout = findViewById(R.id.showingAd);
        frameLayout = findViewById(R.id.framelayout);

        nativeAdCard = findViewById(R.id.cv_native_ad);
        nativeAdContainer = findViewById(R.id.native_ad_container);

        recyclerView = findViewById(R.id.rcv_view_image);
        backButton = findViewById(R.id.img_back);

        String appName = getResources().getString(R.string.app_name);

        // A span count of 1 makes the grid a plain vertical list, one video per row.
        layoutManager = new GridLayoutManager(this, 1);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        backButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Reading the folder runs off the main thread, and the list is shown only in
        // onPostExecute.
        new LoadVideosTask().execute();
    }


    @Override
    public void onBackPressed() {
        // Back opens HomeActivity instead of running the default handler, so nothing here finishes
        // this activity.
        startActivity(new Intent(MyCreationActivity.this, HomeActivity.class));
    }

    public class LoadVideosTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        public Boolean doInBackground(Void[] params) {
            // Fills the shared static lists on the worker thread; the returned true is not read by
            // onPostExecute.
            MyCreationActivity.this.getVideos();
            return true;
        }

        @Override
        public void onPreExecute() {
            progressDialog = new ProgressDialog(MyCreationActivity.this);
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(true);
            progressDialog.show();
        }

        @Override
        public void onPostExecute(Boolean result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Both lists are reversed together so that index i still names the same file in each.
            // The result is the reverse of the order listFiles gave.
            Collections.reverse(videoPaths);
            Collections.reverse(videoNames);
            // When no video qualifies, no adapter is set and the list stays empty.
            if (videoPaths.size() != 0) {
                adapter = new VideoFileAdapter(MyCreationActivity.this, videoPaths);
                recyclerView.setAdapter(adapter);
            }
        }
    }

    public void getVideos() {
        videoPaths.clear();
        videoNames.clear();
        // The folder searched is the external storage root joined with the app_name string
        // resource.
        String rootPath = Environment.getExternalStorageDirectory().toString();
        File targetDirector = new File(rootPath, "" + getString(R.string.app_name) + "");
        if (targetDirector.exists()) {
            File[] files = targetDirector.listFiles();
            // listFiles returns null on an I/O error, so the null check avoids looping over
            // nothing.
            if (files != null) {
                for (File file : files) {
                    // The suffix test is case-sensitive and has no dot. "clip.mp4" passes,
                    // "clip.MP4" does not, and any name that ends in "mp4" passes.
                    if (file.getName().endsWith("mp4")) {
                        // Integer division floors the size, so a file must be at least 11264 bytes
                        // to pass. For example, 11263 bytes gives 10 KB and is skipped, while
                        // 11264 bytes gives 11 KB and is kept.
                        long sizeInKb = file.length() / 1024;
                        if (sizeInKb > 10L) {
                            videoPaths.add(file.getAbsolutePath());
                            videoNames.add(file.getName());
                        }
                    }
                }
            }
        }
    }
}
