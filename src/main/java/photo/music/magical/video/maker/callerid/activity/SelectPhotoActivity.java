/*
 * Lets the user browse device photos grouped by album, crop each chosen photo to a 9:16 JPEG with
 * uCrop, and collect the cropped files up to the template's image limit before opening the
 * video-making screen. onCreate sets up a banner ad, a three-column grid of the current album's
 * photos, a horizontal strip of selected photos that can be reordered by dragging, and an album
 * spinner built from MediaStore. In multi-select mode a background task reads the template's JSON
 * to learn the limit. onImageChosen picks a target file and starts the crop. onActivityResult
 * moves the cropped file to that target and either returns it (single-select mode) or appends it
 * to selectedPaths. The static outputImagePath carries the target path across the crop round trip.
 */
package photo.music.magical.video.maker.callerid.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;

import com.yalantis.ucrop.UCropActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.util.DisplayHelper;
import app.util.FileHelper;
import app.video.common.DragListener;
import app.helpers.ImageQuery;
import app.listeners.BackIconClickListener;
import app.listeners.AlbumSelectedListener;
import app.listeners.SelectPhotoListener;
import app.listeners.SelectPhotoNextClickListener;
import app.models.Album;
import app.models.PhotoItem;
import app.video.common.PhotoTouchCallback;
import app.video.share.SelectedImageAdapter;
import app.video.share.SelectedPhotoAdapter;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import photo.music.magical.video.maker.callerid.R;
import photo.music.magical.video.maker.callerid.utils.App;

public class SelectPhotoActivity extends BaseActivity implements DragListener {
    /**
     * Length in whole seconds of the shared output.mp4, measured in onCreate; it keeps its earlier
     * value (0 at first) if the measurement fails.
     */
    public static int musicDuration = 0;
    public static String outputImagePath;
    public RecyclerView imageListView;
    public RecyclerView selectionListView;
    public LinearLayout selectionLayout;
    public ImageView backIcon;
    public TextView imageCountText;
    public SelectedImageAdapter imageAdapter;
    public SelectedPhotoAdapter selectedAdapter;
    public ItemTouchHelper itemTouchHelper;
    public JSONObject imagesJson;
    /**
     * Count of entries in the template JSON "images" array; it stays 0 until LoadImagesTask
     * finishes and in single-select mode.
     */
    public int maxImages;
    public Handler handler2 = new Handler();


    public FrameLayout adContainer;
    public AdView adView;
    public ArrayList<Album> albums = new ArrayList<>();
    public ArrayList<PhotoItem> albumImages = new ArrayList<>();
    public Spinner albumSpinner;
    public ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * Index used in the next multi-select file name; -1 until the first photo is chosen.
     */
    public int currentIndex = -1;
    /**
     * Cleared whenever a crop comes back, whether it succeeded, failed or was cancelled.
     */
    public boolean cropping = false;
    public boolean singleSelect = false;

    /**
     * When App.isAdReady is set, the flag is consumed and the crop goes to App.imagePath.
     * Otherwise the target is <templates path><templateName>/img_<n>.jpg, where n is the number
     * already selected: with 2 selected, the next crop becomes img_2.jpg.
     */
    public void onImageChosen(Uri uri) {
        StringBuilder sb = new StringBuilder();
        if (App.isAdReady) {
            App.isAdReady = false;
            outputImagePath = sb.append(App.imagePath).toString();
        } else {
            this.currentIndex = this.selectedPaths.size();
            outputImagePath = sb.append(FileHelper.getTemplatesPath(this) + FileHelper.templateName + File.separator) + "img_" + (this.currentIndex) + ".jpg";
        }
        // Single-select always crops. Multi-select crops only while under the limit: with
        // maxImages 5 and 5 selected, or with maxImages still 0, the tap does nothing.
        if (this.singleSelect) {
            startCrop(uri);
        } else if (this.maxImages != 0 && this.maxImages > this.selectedPaths.size()) {
            startCrop(uri);
        }
    }

    /**
     * Every crop writes to the same cache file "cropped", which onActivityResult moves to
     * outputImagePath, so only one crop can be in flight at a time. The 9:16 aspect ratio gives a
     * portrait frame, and request code 69 must match onActivityResult.
     */
    public final void startCrop(Uri uri) {
        Uri output = Uri.fromFile(new File(getCacheDir(), "cropped"));
        Bundle options = new Bundle();
        options.putString("com.yalantis.ucrop.CompressionFormatName", Bitmap.CompressFormat.JPEG.name());
        options.putInt("com.yalantis.ucrop.CompressionQuality", 100);
        options.putBoolean("com.yalantis.ucrop.HideBottomControls", true);
        options.putInt("com.yalantis.ucrop.CompressionQuality", 100);
        int[] param3 = {1, 0, 1};
        options.putIntArray("com.yalantis.ucrop.AllowedGestures", param3);
        Intent uiOptions = new Intent();
        Bundle optionsBundle = new Bundle();
        optionsBundle.putParcelable("com.yalantis.ucrop.InputUri", uri);
        optionsBundle.putParcelable("com.yalantis.ucrop.OutputUri", output);
        optionsBundle.putAll(options);
        optionsBundle.putFloat("com.yalantis.ucrop.AspectRatioX", 9.0f);
        optionsBundle.putFloat("com.yalantis.ucrop.AspectRatioY", 16.0f);
        uiOptions.setClass(this, UCropActivity.class);
        uiOptions.putExtras(optionsBundle);
        startActivityForResult(uiOptions, 69);
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // A RESULT_OK (-1) from the video-making screen (request 1111) is passed back to this
        // screen's caller, and this screen closes.
        if (i == 1111 && i2 == -1) {
            setResult(RESULT_OK);
            finish();
        } else if (i2 == -1 && i == 69) {
            // intent must be non-null here; uCrop returns the output URI it was given in
            // startCrop.
            Uri output2 = (Uri) intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
            // java.nio.file is available only from API 26. Below that, or when the move fails,
            // output2 is nulled and the user sees the crop-failure toast.
            if (Build.VERSION.SDK_INT >= 26) {
                // Files.move without REPLACE_EXISTING fails when the target exists, so a file left
                // from an earlier crop at the same path is deleted first.
                final File oldFile = new File(outputImagePath);
                if (oldFile.exists()) {
                    oldFile.delete();
                }
                try {
                    Files.move(Paths.get(output2.getPath()), Paths.get(outputImagePath));
                } catch (IOException e) {
                    output2 = null;
                }
            } else {
                output2 = null;
            }

            if (output2 != null) {
                this.cropping = false;
                // Scanning the new file makes it visible to MediaStore and gallery apps.
                FileHelper.scanFile(this, new File(outputImagePath));
                if (this.singleSelect) {
                    // In single-select mode the cropped path goes back to the caller under
                    // "selected_image" and nothing is added to the strip.
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("selected_image", outputImagePath);
                    setResult(RESULT_OK, resultIntent);
                    finish();
                } else {
                    // The strip adapter is handed the whole list again, and the counter reads, for
                    // example, "Selected images : (3/5)".
                    this.selectedPaths.add(outputImagePath);
                    this.selectedAdapter.setPaths(this.selectedPaths);
                    TextView textView = this.imageCountText;
                    StringBuilder sb = new StringBuilder();
                    sb.append("Selected images : (");
                    sb.append(this.selectedPaths.size());
                    sb.append("/");
                    sb.append(this.maxImages);
                    sb.append(")");
                    textView.setText(sb.toString());
                }
            } else {
                this.cropping = false;
                Toast.makeText(this, "Failed to Crop File.", Toast.LENGTH_SHORT).show();
            }
        }
        // Result codes 96 and 0 (RESULT_CANCELED) also clear the cropping flag, whatever the
        // request code.
        if (i2 == 96 || i2 == 0) {
            this.cropping = false;
        }
    }

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * The selected paths are wrapped with Parceler for VideoMakingActivity. Request code 1111 lets
     * onActivityResult close this screen when that activity returns OK. After 500 ms, the isBusy
     * and isReady flags inherited from BaseActivity are reset.
     */
    @Override
    public void openVideoMaking() {
        Intent videoMakingIntent = new Intent(this, VideoMakingActivity.class);
        videoMakingIntent.putExtra("imageArray", org.parceler.Parcels.wrap(this.selectedPaths));
        startActivityForResult(videoMakingIntent, 1111);
        // The interstitial is shown only if it has already loaded, right after the next activity
        // is launched.
        if (App.interstitialAd.isLoaded()) {
            App.interstitialAd.show();
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SelectPhotoActivity f = SelectPhotoActivity.this;
                f.isBusy = false;
                f.isReady = true;
            }
        }, 500);
    }

    /**
     * Spinner labels, kept index-aligned with albums so that spinner position i refers to
     * albums.get(i).
     */
    public ArrayList albumNames = new ArrayList<String>();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears anything still queued on handler2 so no posted work runs after the activity is
        // gone.
        this.handler2.removeCallbacksAndMessages(null);
    }

    /**
     * Reads the template folder off the main thread to set imagesJson and maxImages, then shows
     * the empty counter on the UI thread.
     */
    public class LoadImagesTask extends AsyncTask<Void, Void, Void> {
        public LoadImagesTask(SelectPhotoListener listener) {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }


        @Override
        public Void doInBackground(Void... voids) {
            File f = new File(FileHelper.getTemplatesPath(SelectPhotoActivity.this) + FileHelper.templateName);
            if (f.exists()) {
                // Any file whose name contains "python" is parsed as JSON. If several match, the
                // last one parsed sets maxImages, and parse errors are swallowed, leaving the
                // earlier value.
                for (File tf : f.listFiles()) {
                    if (tf.getName().contains("python")) {
                        try {
                            imagesJson = new JSONObject(FileHelper.readText(tf.getAbsolutePath()));

                            // The number of entries under "images" limits how many photos may be selected.
                            JSONArray imagesJsonArray = imagesJson.getJSONArray("images");
                            maxImages = imagesJsonArray.length();


                            for (int i = 0; i < imagesJsonArray.length(); i++) {
                            }
                        } catch (Throwable th) {
                        }
                    }
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // Runs on the UI thread once the background read ends; with 5 template images it shows
            // "Selected images : (0/5)".
            imageCountText.setText("Selected images : (0/" + maxImages + ")");
        }
    }


    @Override
    public void onStartDrag(RecyclerView.ViewHolder a0) {
        // Called by the selected-photo adapter to start a drag in the strip, which
        // PhotoTouchCallback turns into a reorder.
        this.itemTouchHelper.startDrag(a0);

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.selectphoto_activity);
        getSupportActionBar().hide();

        MobileAds.initialize(this,
                new SelectPhotoListener(this)
        );

        this.adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
        this.adView = new AdView(this);
        this.adView.setAdUnitId(getString(R.string.ad_banner_id));
        this.adContainer.addView(this.adView);

        AdRequest.Builder aVar = new AdRequest.Builder();
        aVar.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest adRequest = aVar.build();
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = DisplayHelper.getMetrics(display);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        adView.setAdSize(adSize);

        adView.loadAd(adRequest);

        this.albumSpinner = (Spinner) findViewById(R.id.spinner_Album);

        this.imageListView = findViewById(R.id.imageList_RecyclerView);
        this.selectionLayout = findViewById(R.id.selectImages_LinearLayout);
        this.selectionListView = findViewById(R.id.imageSelection_RecyclerView);
        findViewById(R.id.img_done).setOnClickListener(new SelectPhotoNextClickListener(this));
        this.imageCountText = findViewById(R.id.imageCount_TextView);
        this.backIcon = findViewById(R.id.img_iconback);
        this.backIcon.setOnClickListener(new BackIconClickListener(this));
        // In single-select mode the strip is hidden and the template is not read, so maxImages
        // stays 0; onImageChosen skips the limit check in this mode.
        this.singleSelect = getIntent().getBooleanExtra("SelectingOneImage", false);
        if (this.singleSelect) {
            this.selectionLayout.setVisibility(View.GONE);
            int tappedIndex = getIntent().getIntExtra("tapped_index", 0);
            int xAxis = getIntent().getIntExtra("ASPECT_X", 0);
            int yAxis = getIntent().getIntExtra("ASPECT_Y", 0);
        } else {
            new LoadImagesTask((SelectPhotoListener) null).execute(new Void[0]);
        }


        // Album photos are shown in a three-column grid.
        this.imageListView.setLayoutManager(new GridLayoutManager(this, 3));
        this.imageAdapter = new SelectedImageAdapter(this);
        SelectedImageAdapter a = imageAdapter;
        this.imageListView.setAdapter(a);
        // The manager is built vertical (1), then switched to horizontal (0) for the selection
        // strip.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
        layoutManager.setOrientation(0);
        this.selectionListView.setLayoutManager(layoutManager);
        this.selectedAdapter = new SelectedPhotoAdapter(this, this);
        SelectedPhotoAdapter b = selectedAdapter;
        this.selectionListView.setAdapter(b);
        this.itemTouchHelper = new ItemTouchHelper(new PhotoTouchCallback(b));
        this.itemTouchHelper.attachToRecyclerView(this.selectionListView);


        try {
            // Duration is in milliseconds, and integer division drops the fraction: 12500 ms gives
            // 12. A null player or any other failure is caught and only printed, leaving
            // musicDuration unchanged.
            MediaPlayer mp = MediaPlayer.create(this, Uri.parse(VideoCreateActivity.sharedVideoPath + "/output.mp4"));
            long f = (long) (mp.getDuration() / 1000);
            if (f == ((long) ((int) f))) {
                musicDuration = (int) f;
                mp.release();
            } else {
                throw new ArithmeticException();
            }
        } catch (Exception e5) {
            e5.printStackTrace();
        }

        // Each MediaStore row becomes one PhotoItem, added both to "All Albums" and to the album
        // keyed by its bucket name. The column indexes 0 to 6 must follow the order of
        // ImageQuery.PROJECTION.
        HashMap<String, Album> albumMap = new HashMap<>();
        Album allPhotos = new Album();
        allPhotos.name = "All Albums";
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ImageQuery.PROJECTION, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                String album = cursor.getString(1);
                String name = cursor.getString(2);
                long dateId = cursor.getLong(3);
                float lati = cursor.getFloat(4);
                float longi = cursor.getFloat(5);
                long size = cursor.getLong(6);

                PhotoItem photo = new PhotoItem();
                photo.mediaType = 1;
                photo.path = path;
                photo.album = album;
                photo.name = name;
                photo.dateId = dateId;
                photo.latitude = lati;
                photo.longitude = longi;
                photo.size = size;
                allPhotos.images.add(photo);
                Album abuilder = albumMap.get(album);
                if (abuilder != null) {
                    abuilder.images.add(photo);
                } else {
                    abuilder = new Album();
                    abuilder.name = album;
                    abuilder.images.add(photo);
                    albumMap.put(album, abuilder);
                }
            }
            cursor.close();
        }
        ArrayList<Album> albumsList = new ArrayList<>();
        // Photos are sorted by PhotoItem's own natural ordering, both in "All Albums" and in each
        // album.
        Collections.sort(allPhotos.images);
        // "All Albums" goes first, so it is always at index 0 and is the spinner's default.
        albumsList.add(allPhotos);
        // A photo without a bucket is only in "All Albums": a null-named album would drop out of
        // albumNames below and put spinner indexes out of step with albums.
        albumMap.remove(null);
        // HashMap iteration order is not defined, so the order of albums after the first can
        // differ from run to run.
        for (Map.Entry<String, Album> entry : albumMap.entrySet()) {
            Album ab = entry.getValue();
            Collections.sort(ab.images);
            albumsList.add(ab);
        }
        albums = albumsList;
        for (int i = 0; i < albums.size(); i++) {
            albumNames.add(albums.get(i).name);
        }

        while (albumNames.remove(null)) ;
        // "All Albums" is always present, even when the query returns no cursor, so the spinner is
        // set up and the grid starts on that list. AlbumSelectedListener handles later album
        // changes.
        if (albumNames.size() > 0) {
            albumSpinner.setPrompt((CharSequence) albumNames.get(0));
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_adapter, albumNames);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            albumSpinner.setAdapter(adapter);
            ArrayList<PhotoItem> arrayList = albums.get(0).images;
            albumImages = arrayList;
            imageAdapter.items = arrayList;
            imageAdapter.notifyDataSetChanged();
            albumSpinner.setOnItemSelectedListener(new AlbumSelectedListener(this));
        }
    }


}
