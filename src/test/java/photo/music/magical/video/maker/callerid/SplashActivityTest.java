/*
 * Follows the launch path from the splash screen into FirstActivity while the stub content server
 * runs, then checks the store hand-off from the app grid. shownTitles is shared with AppRunner. It
 * polls until the adapter holds the rows loaded in the background, then forces a measure and
 * layout so the RecyclerView creates child rows whose titles can be read.
 */
package photo.music.magical.video.maker.callerid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import photo.music.magical.video.maker.callerid.activity.FirstActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** Launcher → FirstActivity, whose grid shows the content server's apps; a tap opens an app's store page. */
    @Test
    public void launcherOpensFirstActivityWithServerApps() throws Exception {
        ContentServer.start();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(FirstActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        FirstActivity first = Robolectric.buildActivity(FirstActivity.class, next).setup().get();
        // The test does not depend on row order: the titles are sorted before they are compared
        // with the two apps in the stub server's data.
        assertEquals(List.of("Photo Frames (sample)", "Slideshow Maker (sample)"),
                shownTitles(first).stream().sorted().toList());

        // tapping an app asks, then Yes opens its store page
        first.recyclerView.getChildAt(0).findViewById(R.id.main).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work that the positive button posts, before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(first).getNextStartedActivity();
        // The expected URL is built from the adapter's first app, so it matches whatever order the
        // server returned.
        assertEquals("https://play.google.com/store/apps/details?id=" + first.adapter.apps.get(0).packageName, store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
    }

    /** Waits until the grid holds rows, lays it out and returns the titles its rows show. */
    static List<String> shownTitles(FirstActivity first) throws InterruptedException {
        // Up to 200 rounds of idling plus a 100 ms sleep, about 20 s in all. The adapter may still
        // be null until the load completes, and the method goes on without failing if time runs
        // out.
        for (int i = 0; i < 200 && (first.adapter == null || first.adapter.getItemCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        RecyclerView grid = first.recyclerView;
        // 0x40000000 is MeasureSpec.EXACTLY, so the grid is measured at exactly 1080x1920 px.
        // Without a measure and a layout it would have no child rows.
        grid.measure(1080 | 0x40000000, 1920 | 0x40000000);
        grid.layout(0, 0, 1080, 1920);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            titles.add(((TextView) grid.getChildAt(i).findViewById(R.id.txtAppTitle)).getText().toString());
        }
        return titles;
    }
}
