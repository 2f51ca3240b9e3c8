/*
 * Runs ParticlesCategoryActivity against ContentServer, a local server of categories and
 * templates, in native graphics mode. Each category the server returns becomes a tab backed by a
 * CategoryFragment page, and a page follows next_page_url until all its templates are in. A failed
 * request shows a retry button. Tapping a template goes through VideoCreationActivity to
 * VideoCreateActivity, whose player streams through a local proxy cache. The helpers poll the
 * looper, read tab labels and find pages by the tag the ViewPager gives its fragments. One test
 * swaps the static RetrofitClient.retrofit and restores it afterwards.
 */
package photo.music.magical.video.maker.callerid.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.network.RetrofitClient;
import app.util.FileHelper;
import photo.music.magical.video.maker.callerid.ContentServer;
import photo.music.magical.video.maker.callerid.R;
import photo.music.magical.video.maker.callerid.fragment.CategoryFragment;
import photo.music.magical.video.maker.callerid.utils.App;
import retrofit2.Retrofit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ParticlesCategoryActivityTest {

    /**
     * Up to 400 rounds of moving the looper clock 20 ms and sleeping 50 ms, so network threads and
     * delayed main-thread tasks both advance; the final assert fails after about 20 s.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    static TextView tabLabel(ParticlesCategoryActivity activity, int i) {
        // Tabs use a custom view, and the label read here is its tabTextView.
        return activity.tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tabTextView);
    }

    /** Home's Create opens the screen; returns it once the first category's pages are in. */
    static ParticlesCategoryActivity openFirstCategory() throws Exception {
        // The content server is started before the activity, so the activity's first request has
        // something to answer it.
        ContentServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParticlesCategoryActivity.class);
        ParticlesCategoryActivity activity = Robolectric.buildActivity(ParticlesCategoryActivity.class, intent).setup().get();
        // pagerAdapter is only set once the categories have arrived.
        waitFor(() -> activity.pagerAdapter != null);
        CategoryFragment page = firstPage(activity);
        // Three items means both pages of the first category are loaded, and a view holder at
        // position 0 means the first row is laid out and can be tapped.
        waitFor(() -> page.adapter != null && page.adapter.getItemCount() == 3
                && page.recyclerView.findViewHolderForAdapterPosition(0) != null);
        return activity;
    }

    static CategoryFragment firstPage(ParticlesCategoryActivity activity) {
        // A ViewPager's FragmentPagerAdapter tags its pages android:switcher:<pager
        // id>:<position>, so position 0 is the first tab's fragment.
        return (CategoryFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":0");
    }

    @Test
    public void categoriesBecomeTabsAndATabListsBothPagesOfItsTemplates() throws Exception {
        ParticlesCategoryActivity activity = openFirstCategory();

        // The server offers two categories, Love then Birthday.
        assertEquals(2, activity.tabLayout.getTabCount());
        assertEquals("Love", tabLabel(activity, 0).getText().toString());
        assertEquals("Birthday", tabLabel(activity, 1).getText().toString());
        CategoryFragment page = firstPage(activity);
        // page 1 holds Hearts and Roses, page 2 (its next_page_url) Petals
        assertEquals("Hearts", page.videos.get(0).getName());
        assertEquals("Roses", page.videos.get(1).getName());
        assertEquals("Petals", page.videos.get(2).getName());
        // nextPageUrl is null after the last page, so no further load is pending.
        assertNull(page.nextPageUrl);
        // statusLoadImage is a static view on the activity, hidden once loading is done.
        assertEquals(View.GONE, ParticlesCategoryActivity.statusLoadImage.getVisibility());
        // Opening a category also writes a non-empty watermark.png into the templates folder.
        assertTrue(new File(FileHelper.getTemplatesPath(activity), "watermark.png").length() > 0);

        // the second tab lists its own category; the selected label is told apart from the other
        activity.tabLayout.getTabAt(1).select();
        // The second page is created when its tab is selected, and it loads its own single
        // template.
        CategoryFragment second = (CategoryFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":1");
        waitFor(() -> second.videos.size() == 1);
        assertEquals("Birthday Cake", second.videos.get(0).getName());
        // The selected tab's label turns yellow while the other one stays white.
        assertEquals(activity.getColor(R.color.yellow), tabLabel(activity, 1).getCurrentTextColor());
        assertEquals(activity.getColor(R.color.white), tabLabel(activity, 0).getCurrentTextColor());
    }

    @Test
    public void aFailedCategoryRequestOffersRetryWhichLoadsThem() throws Exception {
        ContentServer.start();
        // a server that answers every request with an error
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        failing.createContext("/", ex -> {
            // Status 500 with a length of −1 sends no body at all.
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        failing.start();
        // The shared client is kept so it can be restored; the failing copy differs only in its
        // base URL.
        Retrofit working = RetrofitClient.retrofit;
        RetrofitClient.retrofit = working.newBuilder().baseUrl("http://127.0.0.1:" + failing.getAddress().getPort() + "/").build();
        try {
            ParticlesCategoryActivity activity = Robolectric.buildActivity(ParticlesCategoryActivity.class).setup().get();
            // After the failure the retry button shows and the loading image is hidden.
            waitFor(() -> activity.retryButton.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, ParticlesCategoryActivity.statusLoadImage.getVisibility());

            // The working client is back before Retry is pressed, so the second request succeeds
            // and builds both tabs.
            RetrofitClient.retrofit = working;
            activity.retryButton.performClick();
            waitFor(() -> activity.pagerAdapter != null);
            assertEquals(2, activity.tabLayout.getTabCount());
        } finally {
            // Restoring it again in finally keeps the static client correct for later tests even
            // when an assertion fails.
            RetrofitClient.retrofit = working;
            failing.stop(0);
        }
    }

    @Test
    public void tappingATemplateOpensItsPreviewThroughTheVideoCache() throws Exception {
        ParticlesCategoryActivity activity = openFirstCategory();

        // Taps the first template, Hearts.
        firstPage(activity).recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent creation = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoCreationActivity.class.getName(), creation.getComponent().getClassName());
        // Setting up VideoCreationActivity already starts VideoCreateActivity, with the chosen
        // template placed in the static App.selectedVideo.
        VideoCreationActivity list = Robolectric.buildActivity(VideoCreationActivity.class, creation).setup().get();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(VideoCreateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Hearts", App.selectedVideo.getName());
        VideoCreateActivity create = Robolectric.buildActivity(VideoCreateActivity.class, next).setup().get();
        String uri = shadowOf(create.videoPlayer).getVideoURIString();
        // The player's URI points at the proxy cache's loopback port, not directly at the
        // template's own address.
        assertTrue(uri, uri.startsWith("http://127.0.0.1:" + create.proxyCache.port + "/"));
        // A prepared listener must be set on the player.
        assertNotNull(shadowOf(create.videoPlayer).getOnPreparedListener());
        // the proxy serves the template's preview video
        try (InputStream in = new URL(uri).openStream()) {
            // The bytes read through the proxy must equal the size of the template's file in the
            // content server's data folder.
            assertEquals(new File("stubs/server/data/templates/1/hearts.mp4").length(), in.readAllBytes().length);
        }
    }
}
