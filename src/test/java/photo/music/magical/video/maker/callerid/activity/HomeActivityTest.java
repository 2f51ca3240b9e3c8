/*
 * Exercises HomeActivity's buttons, its back navigation and its native ad under Robolectric, plus
 * the policy screen it opens. Each of the three screen buttons shows showingAdLayout first, starts
 * its screen only after the main looper's clock moves 1500 ms, and then hides the overlay. Rate
 * opens the app's store listing, and policy opens PolicyActivity, whose WebView loads
 * SplashActivity.AppPolicy(). start() idles the looper after setup so work posted during creation
 * is done.
 */
package photo.music.magical.video.maker.callerid.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import photo.music.magical.video.maker.callerid.R;
import photo.music.magical.video.maker.callerid.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private HomeActivity start() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Online: each screen button shows the ad overlay, and after 1500 ms opens its screen. */
    @Test
    public void eachButtonOpensItsScreen() {
        HomeActivity activity = start();
        // Pairs of a button and the screen it should open, run in order; each started intent is
        // taken off the queue before the next click, so the results cannot mix.
        Object[][] buttons = {
                {activity.startButton, ThemeDownloadActivity.class},
                {activity.creationButton, MyCreationActivity.class},
                {activity.createButton, ParticlesCategoryActivity.class}};
        for (Object[] b : buttons) {
            ((View) b[0]).performClick();
            assertEquals(View.VISIBLE, activity.showingAdLayout.getVisibility());
            // idleFor moves the paused looper's clock forward, which runs the delayed task that
            // starts the screen and hides the overlay.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            assertEquals(((Class<?>) b[1]).getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertEquals(View.GONE, activity.showingAdLayout.getVisibility());
        }
        activity.rateButton.performClick();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        // The rate intent's data is the store details address with this package name as its id,
        // opened with no overlay delay.
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), rate.getDataString());
        activity.policyButton.performClick();
        assertEquals(PolicyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The Policy screen, started as Home starts it, loads SplashActivity.AppPolicy() in its WebView. */
    @Test
    public void policyLoadsThePolicyAddress() {
        HomeActivity home = start();
        home.policyButton.performClick();
        // PolicyActivity is built from the very intent Home started, so whatever Home put in it
        // reaches the WebView screen.
        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The policy address is fixed to a loopback URL here, and is then compared with what the
        // WebView last loaded.
        assertEquals("http://127.0.0.1:8089/AppPolicy", SplashActivity.AppPolicy());
        assertEquals(SplashActivity.AppPolicy(), shadowOf(policy.mwebview).getLastLoadedUrl());
    }

    @Test
    public void backReturnsToFirstActivity() {
        HomeActivity activity = start();
        activity.onBackPressed();
        // Back starts FirstActivity and finishes Home.
        assertEquals(FirstActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** The stand-in's native ad is bound through SharedCode into google_native_ad in the ad frame. */
    @Test
    public void nativeAdIsBoundIntoAdFrame() {
        HomeActivity activity = start();
        // The ad view is adFrame's first child; its headline is found by id, not through
        // getHeadlineView.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.adFrame.getChildAt(0);
        assertEquals("Ad", ((TextView) adView.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals(View.INVISIBLE, adView.getCallToActionView().getVisibility());
        assertEquals(View.GONE, adView.getIconView().getVisibility());
    }
}
