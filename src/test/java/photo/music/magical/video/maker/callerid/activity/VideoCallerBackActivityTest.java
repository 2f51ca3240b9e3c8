/*
 * Checks the two buttons of the dialog VideoCallerBackActivity shows once set up: negative opens
 * FirstActivity and finishes, positive dismisses the dialog and finishes without opening anything.
 */
package photo.music.magical.video.maker.callerid.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoCallerBackActivityTest {

    private VideoCallerBackActivity start() {
        return Robolectric.buildActivity(VideoCallerBackActivity.class).setup().get();
    }

    @Test
    public void backReturnsToFirstActivity() {
        VideoCallerBackActivity activity = start();
        activity.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling runs the work the click posted before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FirstActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitClosesTheScreen() {
        VideoCallerBackActivity activity = start();
        AlertDialog dialog = activity.dialog;
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!dialog.isShowing() && activity.isFinishing());
        // The exit button started no activity.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
