/*
 * Shows template categories as swipeable tabs, one CategoryFragment page per category id, and
 * places an adaptive banner ad in a container. onCreate loads the banner, starts the status GIFs,
 * shows the offline views if there is no connection, calls loadTabData, wires the retry and back
 * buttons, and writes the watermark image. loadTabData fetches the category list asynchronously. A
 * non-empty reply replaces tabDataList and builds the pager, the tabs and their custom views from
 * it. An empty reply shows the not-found layout. An error or a failed request shows the retry
 * controls. saveWatermark creates the template folders and writes watermark.png into the templates
 * folder.
 */
package photo.music.magical.video.maker.callerid.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentPagerAdapter;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.tabs.TabLayout;

import app.listeners.ParticlesCategoryListener;
import app.listeners.ParticlesRetryClickListener;
import app.listeners.ParticlesBackClickListener;
import app.listeners.ParticlesTabSelectedListener;
import app.network.RetrofitClient;
import app.util.FileHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import photo.music.magical.video.maker.callerid.R;
import photo.music.magical.video.maker.callerid.fragment.CategoryFragment;
import photo.music.magical.video.maker.callerid.models.ModelTabData;
import photo.music.magical.video.maker.callerid.retrofits.ApiInterface;
import photo.music.magical.video.maker.callerid.utils.CustomTabLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ParticlesCategoryActivity extends BaseActivity {

    public ViewPager viewPager;
    public TabPagerAdapter pagerAdapter;
    public CustomTabLayout tabLayout;
    /**
     * Starts empty and is replaced by the response body. TabPagerAdapter reads its size, ids,
     * names and images.
     */
    public List<ModelTabData> tabDataList;
    public FrameLayout adViewContainer;

    public AdView adView;
    public RelativeLayout notFoundLayout;
    public ImageView noInternetImage, retryButton;
    public RelativeLayout mainLayout;
    public ImageView backArrow;
    /**
     * Static, so the loading GIF view is shared through the class rather than the instance.
     */
    public static ImageView statusLoadImage;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.particlescategory_activity);

        getSupportActionBar().hide();

        // Google AdMob
        MobileAds.initialize(this, new ParticlesCategoryListener(this));

        adViewContainer = findViewById(R.id.ad_view_container);

        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.ad_banner_id));
        // The view is added to the container first; its size and request are applied below.
        adViewContainer.addView(adView);

        AdRequest.Builder builder = new AdRequest.Builder();
        // Registers one device id as a test device for this request.
        builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");

        AdRequest adRequest = builder.build();

        // adaptive banner as wide as the screen, in dp
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float widthPixels = outMetrics.widthPixels;
        // The adaptive width is the screen width in dp, pixels divided by density. For example,
        // 1080 px at density 3.0 gives 360 dp.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (widthPixels / density));


        // The size is set before loadAd, as the banner needs a size to load.
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);


        tabDataList = new ArrayList<>();

        noInternetImage = findViewById(R.id.no_internet);
        Glide.with( ParticlesCategoryActivity.this)
                .asGif()
                .load(R.drawable.no_internet)
                .into(noInternetImage);

        statusLoadImage = findViewById(R.id.status_load);
        Glide.with( ParticlesCategoryActivity.this)
                .asGif()
                .load(R.drawable.status_loading)
                .into(statusLoadImage);


        notFoundLayout = this.findViewById(R.id.not_found);

        mainLayout = this.findViewById(R.id.relative_main);
        backArrow = this.findViewById(R.id.back_arrow);
        retryButton = this.findViewById(R.id.retry);

        // When offline, shows the no-internet GIF and retry button and hides the loading GIF and
        // main layout. loadTabData below still runs either way.
        if (!isNetworkAvailable()) {
            noInternetImage.setVisibility(View.VISIBLE);
            statusLoadImage.setVisibility(View.GONE);
            retryButton.setVisibility(View.VISIBLE);
            mainLayout.setVisibility(View.INVISIBLE);
            retryButton.setVisibility(View.VISIBLE);
            notFoundLayout.setVisibility(View.INVISIBLE);
        }

        loadTabData();

        retryButton.setOnClickListener(new ParticlesRetryClickListener(this));

        backArrow.setOnClickListener(new ParticlesBackClickListener(this));

        // save watermark image
        saveWatermark();
    }

    //create directories and save the watermark image
    public void saveWatermark()
    {
        Bitmap bitmap;
        try {
            // The template zips folder is created if missing; the result of mkdirs is not checked.
            File file = new File(FileHelper.getTemplateZipsPath(ParticlesCategoryActivity.this));
            if (!file.exists()) {
                file.mkdirs();
            }

            // If the templates folder is missing and mkdirs succeeds, the method calls itself. On
            // that second pass the folder exists, so the else branch writes the file. If mkdirs
            // fails, nothing is written.
            file = new File(FileHelper.getTemplatesPath(ParticlesCategoryActivity.this));
            if (!file.exists()) {
                if (file.mkdirs()) {
                    // save watermark now that the directory exists
                    saveWatermark();
                }
            } else {
                // save watermark icon.
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.watermark);
                // Writes to the same file name on every call, replacing any earlier watermark.png.
                FileOutputStream outStream = new FileOutputStream(new File(FileHelper.getTemplatesPath(ParticlesCategoryActivity.this), "watermark.png"));
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
                outStream.flush();
                outStream.close();
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * These lifecycle overrides add nothing beyond the superclass call.
     */
    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * One page per entry of tabDataList. It is built only after the list has been replaced by a
     * non-empty reply.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return  tabDataList.size();
        }

        // one page of templates per category
        @Override
        public Fragment getItem(int position) {
            // The page position indexes tabDataList directly, and that entry's id selects the
            // fragment's category.
            return CategoryFragment.newInstance(tabDataList.get(position).getId());
        }

        // custom tab with the category image and name
        public View getTabView(int position) {
            // Inflated with no parent, so layout attributes on the root of custom_tablayout are
            // not applied.
            View tabView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.custom_tablayout, null);
            TextView tabText = tabView.findViewById(R.id.tabTextView);
            Glide.with(tabView)
                    .load(tabDataList.get(position).getCategory_image())
                    .into((ImageView) tabView.findViewById(R.id.cat_img));
            tabText.setText(tabDataList.get(position).getName());
            tabText.setSelected(true);
            return tabView;
        }

    }


    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // offline.
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
        return isConnected;
    }

    // load the categories and build a tab for each of them
    public void loadTabData() {
        // Without the static Retrofit instance no request is made, and the not-found state is
        // shown.
        if (RetrofitClient.retrofit != null) {
            ApiInterface apiInterface = RetrofitClient.getClient().create(ApiInterface.class);
            Call<List<ModelTabData>> call = apiInterface.gettabData();
            // enqueue runs the request in the background. Retrofit delivers both callbacks on the
            // Android main thread, so they can change views.
            call.enqueue(new Callback<List<ModelTabData>>() {
                @Override
                public void onResponse(Call<List<ModelTabData>> call, Response<List<ModelTabData>> response) {
                    if (response.isSuccessful()) {
                        tabDataList = response.body();
                        if (tabDataList.size() > 0) {
                            viewPager = ParticlesCategoryActivity.this.findViewById(R.id.viewpager);
                            // Keeps up to 50 pages on each side of the current one attached. For
                            // example, with 30 categories every page stays created once it has
                            // loaded.
                            viewPager.setOffscreenPageLimit(50);
                            tabLayout = ParticlesCategoryActivity.this.findViewById(R.id.tabs);
                            tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorPrimary));

                            pagerAdapter = new TabPagerAdapter(ParticlesCategoryActivity.this.getSupportFragmentManager());
                            viewPager.setAdapter(pagerAdapter);

                            // setupWithViewPager makes one tab per adapter page, so the loop below
                            // replaces each default tab with a view built from the same index of
                            // tabDataList.
                            tabLayout.setupWithViewPager(viewPager);

                            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                                TabLayout.Tab tab = tabLayout.getTabAt(i);
                                tab.setCustomView(pagerAdapter.getTabView(i));
                            }
                            // The first tab's label starts yellow as the tab shown first. Later
                            // changes are passed to ParticlesTabSelectedListener.
                            TextView t = (TextView) tabLayout.getTabAt(0)
                                    .getCustomView().findViewById(R.id.tabTextView);

                            t.setTextColor(getResources().getColor(R.color.yellow));
                            t.setSelected(true);

                            tabLayout.setOnTabSelectedListener(new ParticlesTabSelectedListener(ParticlesCategoryActivity.this));

                        } else {
                            notFoundLayout.setVisibility(View.VISIBLE);
                            mainLayout.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        // An error status reuses the failure path with a null Throwable; onFailure
                        // does not read it.
                        onFailure(call, null);
                    }
                }

                // A failed request (no answer or an error status) offers the retry button.
                @Override
                public void onFailure(Call<List<ModelTabData>> call, Throwable t) {
                    // Hides the loading GIF and shows the no-internet image and retry button. The
                    // main layout's visibility is left as it was.
                    statusLoadImage.setVisibility(View.GONE);
                    noInternetImage.setVisibility(View.VISIBLE);
                    retryButton.setVisibility(View.VISIBLE);
                }
            });
        } else {
            // Here the retry button is hidden, so no retry is offered in this state.
            notFoundLayout.setVisibility(View.VISIBLE);
            statusLoadImage.setVisibility(View.GONE);
            mainLayout.setVisibility(View.INVISIBLE);
            noInternetImage.setVisibility(View.GONE);
            retryButton.setVisibility(View.GONE);
        }
    }
}
