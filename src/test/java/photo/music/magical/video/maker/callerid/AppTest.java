/*
 * Checks under Robolectric that App's static interstitial ad loads again after it has been shown.
 * The main looper is idled so that the load started at launch can finish. Showing the ad clears
 * its loaded state, and a second idle lets the reload finish.
 */
package photo.music.magical.video.maker.callerid;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import photo.music.magical.video.maker.callerid.utils.App;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /** The interstitial App loads at start is loaded again once it has been shown and closed. */
    @Test
    public void interstitialReloadsAfterClose() {
        // Pending main-looper work has to run first, or the start-up load is not yet complete.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(App.interstitialAd.isLoaded());
        App.interstitialAd.show();
        assertFalse(App.interstitialAd.isLoaded());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(App.interstitialAd.isLoaded());
    }
}
