/*
 * Lists the videos saved under external storage in the app_name/my_video folder as a two-column
 * staggered grid, and shows errorView when none qualify. onCreate loads a native ad, wires the
 * back button and the adapter, and then calls loadDownloadedVideos. A RESULT_OK for request 12
 * reloads the list. The static instance field points at the most recently created screen.
 */
package photo.music.magical.video.maker.callerid.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;

import app.listeners.VideoCreationAdListener;
import app.listeners.VideoCreationBackListener;
import app.listeners.VideoCreationNativeAdListener;
import app.util.FileHelper;
import app.video.share.VideoCreationAdapter;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;

import photo.music.magical.video.maker.callerid.R;

public class VideoCreationActivity extends BaseActivity {

    /**
     * Set in every onCreate to the newest screen.
     */
    public static VideoCreationActivity instance;
    /**
     * Reset to 1 in each onCreate.
     */
    public static int creationMode = 1;
    public VideoCreationAdapter videoAdapter;
    /**
     * Handed to the adapter at construction; after each non-empty load, adapter.videoList refers
     * to this same list.
     */
    public ArrayList<String> videoPaths = new ArrayList<>();
    public CardView nativeAdCard;
    public LinearLayout nativeAdContainer;
    public RecyclerView videoRecyclerView;
    public RelativeLayout errorView;
    public ImageView backButton;

    public VideoCreationActivity() {
        // BaseActivity.onCreate then opens VideoCreateActivity for request 12; a made video ends in
        // the reload below.
        this.launchMode = LaunchMode.VIDEO_PLAYER;
    }

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videocreation_activity);
        getSupportActionBar().hide();
        instance = this;
        this.nativeAdCard = (CardView) findViewById(R.id.cv_native_ad);
        this.nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);

        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.ad_app_id));
        Context context = getApplicationContext();
        String adUnitId = getString(R.string.ad_native_id);
        // Listener and options are attached to one loader builder before it is built.
        AdLoader.Builder loaderBuilder = new AdLoader.Builder(context, adUnitId);
        VideoCreationNativeAdListener videoCreationNativeAdListener  = new VideoCreationNativeAdListener(VideoCreationActivity.this);
        loaderBuilder.forUnifiedNativeAd(videoCreationNativeAdListener);
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
        loaderBuilder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());

        AdLoader build = loaderBuilder.build();
        build.loadAd( new AdRequest.Builder().build());
        creationMode = 1;
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        videoRecyclerView = (RecyclerView) findViewById(R.id.myCreation_RecyclerView);
        errorView = (RelativeLayout) findViewById(R.id.videoError_View);
        backButton = (ImageView) findViewById(R.id.img_iconback);

        backButton.setOnClickListener(new VideoCreationBackListener(VideoCreationActivity.this));

        // Two columns, scrolling vertically.
        videoRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        videoAdapter = new VideoCreationAdapter(this, videoPaths);
        videoRecyclerView.setAdapter(videoAdapter);
        loadDownloadedVideos();
    }

    public void loadDownloadedVideos() {
        for (int i2 = 0; i2 < videoPaths.size(); i2++) {
            StringBuilder sb = new StringBuilder();
            sb.append("fetchDownloadedVideos_List: ");
            sb.append(videoPaths.get(i2));
        }
        // The list is rebuilt from scratch on each call. The folder is created if it is missing,
        // so a first run finds it empty and shows errorView.
        videoPaths.clear();
        FileHelper.storageRoot = Environment.getExternalStorageDirectory().toString();
        StringBuilder sb2 = new StringBuilder();
        sb2.append(FileHelper.storageRoot);
        sb2.append(File.separator);
        sb2.append(getResources().getString(R.string.app_name));
        sb2.append(File.separator);
        sb2.append(getResources().getString(R.string.my_video));
        FileHelper.myVideoDir = new File(sb2.toString());
        if (!FileHelper.myVideoDir.exists()) {
            FileHelper.myVideoDir.mkdirs();
        }
        StringBuilder sb3 = new StringBuilder();
        sb3.append(FileHelper.myVideoDir.getAbsolutePath());
        sb3.append(File.separator);
        File file = new File(sb3.toString());
        try {
            if (file.exists()) {
                File[] listFiles = file.listFiles();
                for (File file2 : listFiles) {
                    String guessContentTypeFromName = URLConnection.guessContentTypeFromName(file2.getPath());

                    if ((guessContentTypeFromName != null ? guessContentTypeFromName.startsWith("video") : false) && file2.length() > 1024) {
                        videoPaths.add(file2.getPath());
                    }
                }
                // The final order is the reverse of the order listFiles returned.
                Collections.reverse(videoPaths);
                // With no qualifying file, the grid is hidden and errorView shown before the
                // adapter is touched.
                if (this.videoPaths.size() == 0) {
                    this.errorView.setVisibility(View.VISIBLE);
                    this.videoRecyclerView.setVisibility(View.GONE);
                    return;
                }
                this.videoAdapter.videoList = this.videoPaths;
                this.videoAdapter.notifyDataSetChanged();
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Only request 12 with RESULT_OK (-1) triggers a reload of the list.
        if (i2 == -1 && i == 12) {
            loadDownloadedVideos();
        }
    }



}
