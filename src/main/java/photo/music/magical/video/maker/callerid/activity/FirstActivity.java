/*
 * Start screen that fetches a list of other apps from a remote endpoint and shows it in a
 * three-column grid, loads a native ad, and opens HomeActivity only once storage permission is
 * held. onCreate sets up the ad loader and buttons, then, if a network is connected, runs
 * LoadAppsTask. That task calls fetchAppList on a worker thread, shuffles appList into
 * shuffledAppList and posts message 0 to handler, which builds the grid on the main thread. The
 * static instance field is set in onCreate and read inside fetchAppList, so onCreate must run
 * before the task. Permission handling goes through checkStoragePermissions, which requests with
 * code 102, and onRequestPermissionsResult, which opens HomeActivity once both permissions are
 * granted.
 */
package photo.music.magical.video.maker.callerid.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;

import app.video.share.AppGridAdapter;
import app.listeners.FirstActivityAdListener;
import app.listeners.NativeAdViewBinder;
import app.video.model.AppItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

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

public class FirstActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public AppGridAdapter adapter;
    public ImageView startButton;
    public ImageView rateButton;
    public CardView nativeAdCard;
    public LinearLayout nativeAdContainer;
    public RelativeLayout frameLayout;
    public RelativeLayout mainLayout;
    public String packageName;
    /**
     * Most recently created activity; fetchAppList reads this app's package name from it, so it
     * has to be assigned before LoadAppsTask starts.
     */
    public static FirstActivity instance;
    /**
     * Raw body of the last POST to appDataUrl; if the request throws, it keeps its previous value.
     */
    public String response;
    public String appDataUrl;
    /**
     * Items parsed from the server, excluding this app's own package; shuffledAppList holds the
     * same items in random order and is what the grid shows.
     */
    public ArrayList<AppItem> appList = new ArrayList<>();
    public ArrayList<AppItem> shuffledAppList = new ArrayList<>();
    /**
     * Indexes of appList already copied during the shuffle, used to reject repeated draws.
     */
    public ArrayList<Integer> usedIndexes;
    /**
     * Created in the field initializer while the activity is being constructed, so messages posted
     * from the worker thread are handled on the UI thread, where touching views is allowed.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message message) {
            // Only message 0 with a non-empty list builds the grid; any other what value, such as
            // the 99 posted on failure, falls through and changes nothing.
            if (message.what == 0 && FirstActivity.this.shuffledAppList.size() > 0) {
                FirstActivity activity = FirstActivity.this;
                ArrayList<AppItem> apps = activity.shuffledAppList;
                if (apps.size() > 0) {
                    // A new layout manager and adapter are made for each message, and the
                    // adapter's apps field is given the shuffled list reference itself, not a
                    // copy.
                    activity.recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
                    activity.adapter = new AppGridAdapter(activity);
                    activity.recyclerView.setAdapter(activity.adapter);
                    activity.adapter.apps = apps;
                    activity.adapter.notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * Worker that fills and shuffles the list; onPreExecute and onPostExecute only call super, so
     * results reach the UI solely through handler messages.
     */
    public class LoadAppsTask extends AsyncTask<Void, Void, Void> {
        private LoadAppsTask() {
        }

        public void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Shuffle is a rejection loop: random indexes are drawn, only unseen ones are taken, and i
         * counts accepted items, so the loop ends once each of the n indexes has been taken once.
         * Example: with n = 3, draws 2, 2, 0, 1 give items 2, 0, 1, the second 2 being skipped.
         */
        public Void doInBackground(Void... voidArr) {
            try {
                fetchAppList(FirstActivity.this);
                if (appList.size() > 0) {
                    Random random = new Random();
                    shuffledAppList = new ArrayList<>(appList.size());
                    usedIndexes = new ArrayList<>(appList.size());
                    int i = 0;
                    // picks every index once in random order
                    while (i < appList.size()) {
                        int nextInt = random.nextInt(appList.size());
                        if (usedIndexes.contains(nextInt)) {
                            usedIndexes.contains(nextInt);
                        } else {
                            usedIndexes.add(nextInt);
                            AppItem item = appList.get(nextInt);
                            shuffledAppList.add(item);
                            i++;
                        }
                    }
                }
                // Sent even when the list is empty; the handler's size check then leaves the grid
                // untouched.
                handler.sendMessage(handler.obtainMessage(0));
            } catch (Exception unused) {
                // Any exception from fetching or shuffling posts 99 instead of 0.
                handler.sendMessage(handler.obtainMessage(99));
            }
            return null;
        }

        public void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_first);
        getSupportActionBar().hide();
        instance = this;
        MobileAds.initialize(this, getResources().getString(R.string.ad_app_id));
        Context applicationContext = getApplicationContext();
        String nativeAdId = getString(R.string.ad_native_id);
        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(applicationContext, nativeAdId);
        NativeAdViewBinder nativeListener = new NativeAdViewBinder(this);
        // NativeAdViewBinder receives the loaded native ad and FirstActivityAdListener gets load
        // events; video ads start with sound.
        adLoaderBuilder.forUnifiedNativeAd(nativeListener);
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
        adLoaderBuilder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());
        FirstActivityAdListener adListener = new FirstActivityAdListener(this);
        adLoaderBuilder.withAdListener(adListener);
        AdLoader adLoader = adLoaderBuilder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
        this.frameLayout = (RelativeLayout) findViewById(R.id.framelayout);
        this.nativeAdCard = (CardView) findViewById(R.id.cv_native_ad);
        this.nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        this.startButton = (ImageView) findViewById(R.id.ic_start);
        this.rateButton = (ImageView) findViewById(R.id.ic_rate);
        this.mainLayout = (RelativeLayout) findViewById(R.id.main);
        this.startButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Below API 23 storage access is granted at install time, so HomeActivity opens at
                // once. From API 23 it opens only if both permissions are already held; otherwise
                // a request is made and onRequestPermissionsResult opens it on approval.
                if (Build.VERSION.SDK_INT < 23) {
                    startHomeActivity(FirstActivity.this);
                } else if (FirstActivity.this.checkStoragePermissions()) {
                    startActivity(new Intent(FirstActivity.this, HomeActivity.class));
                }
            }
        });
        this.rateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The market: URI opens the store app; if no activity handles it,
                // ActivityNotFoundException is caught and the store web page for the same package
                // is opened instead.
                try {
                    FirstActivity firstActivity = FirstActivity.this;
                    StringBuilder sb = new StringBuilder();
                    sb.append("market://details?id=");
                    sb.append(FirstActivity.this.getApplicationContext().getPackageName());
                    firstActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(sb.toString())));
                } catch (ActivityNotFoundException unused) {
                    FirstActivity firstActivity2 = FirstActivity.this;
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("http://play.google.com/store/apps/details?id=");
                    sb2.append(FirstActivity.this.getApplicationContext().getPackageName());
                    firstActivity2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(sb2.toString())));
                }
            }
        });
        // Endpoint supplied by SplashActivity; fetchAppList posts to it later from the worker
        // thread.
        this.appDataUrl = SplashActivity.AppFrontData();
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService("connectivity");
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // All four checks must pass; with no active network the task is not started and the grid
        // stays empty.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {
            // Lists are cleared only when both already hold items; a new instance starts with both
            // empty, so this branch is skipped.
            if (this.appList.size() != 0 && this.shuffledAppList.size() != 0) {
                appList.clear();
                shuffledAppList.clear();
            }
            new LoadAppsTask().execute(new Void[0]);
        }
    }

    /**
     * Blocking network call, run from doInBackground. Sends a form-encoded POST whose packagename
     * field is this app's package, reads the "data" array of the JSON reply and appends one
     * AppItem (AppName, PkgName, AppIcon) per entry whose PkgName differs from this app's package.
     */
    public static void fetchAppList(FirstActivity activity) {
        DefaultHttpClient defaultHttpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(activity.appDataUrl);
        try {
            ArrayList arrayList = new ArrayList(3);
            arrayList.add(new BasicNameValuePair("packagename", instance.getPackageName()));
            httpPost.setEntity(new UrlEncodedFormEntity(arrayList));
            try {
                // If execute throws, the exception is dropped and response keeps its previous
                // value, which the log and parse below then use.
                activity.response = EntityUtils.toString(defaultHttpClient.execute(httpPost).getEntity());
            } catch (Exception e2) {
                e2.toString();
            }
            Log.i("Response : ", activity.response);
            // A JSONException from a malformed body or a missing key ends the loop early; items
            // added before that point stay in appList.
            JSONArray jsonArray = new JSONObject(activity.response).getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jSONObject = jsonArray.getJSONObject(i);
                String string = jSONObject.getString("AppName");
                String string2 = jSONObject.getString("PkgName");
                String string3 = jSONObject.getString("AppIcon");
                String trim = activity.getApplicationContext().getPackageName().trim();
                activity.packageName = trim;
                // Filtering out this app's own package keeps it from listing itself in the grid.
                if (!string2.equals(trim)) {
                    AppItem item = new AppItem();
                    item.name = string;
                    item.packageName = string2;
                    item.logo = string3;
                    activity.appList.add(item);
                }
            }
        } catch (JSONException | IOException unused) {
            // the list simply stays as it is
        }
    }

    /**
     * Handles request code 102 from checkStoragePermissions. Both permissions start as 0
     * (PERMISSION_GRANTED) in the map and are overwritten by the returned results, so one that was
     * already held and not re-requested still counts as granted. An empty result array, as when
     * the request is interrupted, does nothing.
     */
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        if (i == 102) {
            HashMap hashMap = new HashMap();
            hashMap.put("android.permission.WRITE_EXTERNAL_STORAGE", Integer.valueOf(0));
            hashMap.put("android.permission.READ_EXTERNAL_STORAGE", Integer.valueOf(0));
            if (iArr.length > 0) {
                for (int i2 = 0; i2 < strArr.length; i2++) {
                    hashMap.put(strArr[i2], Integer.valueOf(iArr[i2]));
                }
                if (((Integer) hashMap.get("android.permission.WRITE_EXTERNAL_STORAGE")).intValue() == 0 && ((Integer) hashMap.get("android.permission.READ_EXTERNAL_STORAGE")).intValue() == 0) {
                    startActivity(new Intent(this, HomeActivity.class));
                    return;
                }
                // If a rationale should still be shown for either permission, a dialog offers to
                // ask again; otherwise the user has declined further prompts, so only a toast
                // points to settings.
                boolean showWriteRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE");
                boolean showRationale = showWriteRationale || (Build.VERSION.SDK_INT >= 23 ? shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE") : false);
                if (showRationale) {
                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int which) {
                            // -1 is BUTTON_POSITIVE, which requests the permissions again; -2 is
                            // BUTTON_NEGATIVE, which closes this activity.
                            if (which != -2) {
                                if (which == -1) {
                                    FirstActivity.this.checkStoragePermissions();
                                }
                                return;
                            }
                            System.gc();
                            FirstActivity.this.finish();
                        }
                    };
                    new AlertDialog.Builder(this).setMessage("Storage Permission required for this app").setPositiveButton("OK", listener).setNegativeButton("Cancel", listener).create().show();
                    return;
                }
                Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Back opens VideoCallerBackActivity and finishes this screen instead of the default pop.
     */
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), VideoCallerBackActivity.class));
        finish();
    }

    /**
     * Returns true only when both storage permissions are held; otherwise it requests just the
     * missing ones with code 102 and returns false, so callers must wait for
     * onRequestPermissionsResult.
     */
    public boolean checkStoragePermissions() {
        int writePermission = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        int readPermission = ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE");
        ArrayList arrayList = new ArrayList();
        if (writePermission != 0) {
            arrayList.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        if (readPermission != 0) {
            arrayList.add("android.permission.READ_EXTERNAL_STORAGE");
        }
        if (arrayList.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(this, (String[]) arrayList.toArray(new String[arrayList.size()]), 102);
        return false;
    }

    public static void startHomeActivity(FirstActivity firstActivity) {
        firstActivity.startActivity(new Intent(firstActivity, HomeActivity.class));
    }


}
