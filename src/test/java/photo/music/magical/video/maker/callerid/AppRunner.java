/*
 * Drives the app's launch path under Robolectric and prints what appears instead of asserting
 * anything. The content server stub is started and the splash activity is set up. FirstActivity is
 * then built from the intent the splash started, and the screen's grid titles and clickable views
 * are listed. The grid wait and layout come from SplashActivityTest.shownTitles.
 */
package photo.music.magical.video.maker.callerid;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import photo.music.magical.video.maker.callerid.activity.FirstActivity;

/**
 * Starts the app as the launcher does and prints the first screen (not a test; the command is in README.md).
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {

    @Test
    public void run() throws Exception {
        ContentServer.start();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash's outgoing intent is reused to build FirstActivity, so the screen receives
        // the same intent the launch path gives it.
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("launcher: " + splash.getClass().getSimpleName() + " -> " + next.getComponent().getShortClassName());
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class, next).setup().get();
        System.out.println("screen: " + first.getClass().getSimpleName());
        System.out.println("apps in the grid: " + SplashActivityTest.shownTitles(first));
        List<String> buttons = new ArrayList<>();
        collectButtons(first.getWindow().getDecorView(), buttons);
        System.out.println("buttons: " + buttons);
    }

    private static void collectButtons(View view, List<String> out) {
        // Invisible subtrees are skipped. The grid is left out because its rows are already
        // reported as titles.
        if (view.getVisibility() != View.VISIBLE || view instanceof RecyclerView) {
            return;
        }
        if (view.hasOnClickListeners()) {
            // Each clickable view is labelled by its content description, or else by the entry
            // name of its resource id.
            out.add(view.getContentDescription() != null ? view.getContentDescription().toString()
                    : view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectButtons(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
