/*
 * Checks FirstActivity's start screen under Robolectric. The start button requests storage read
 * and write with request code 102 and opens HomeActivity once both are granted. A refusal leads to
 * a rationale dialog or to a settings toast, back leads to VideoCallerBackActivity, a native ad is
 * bound into the ad container, and the app list fetched from a local HTTP server drops this app's
 * own package. start() idles the main looper after setup so work posted from onCreate has run
 * before any check.
 */
package photo.music.magical.video.maker.callerid.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import photo.music.magical.video.maker.callerid.R;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {
    /**
     * Both permission names are spelled out so the shadows can grant them or flag a rationale for
     * them.
     */
    static final String WRITE = "android.permission.WRITE_EXTERNAL_STORAGE";
    static final String READ = "android.permission.READ_EXTERNAL_STORAGE";

    private FirstActivity start() {
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Robolectric's getNextStartedActivity removes the intent from the shadow's queue, so each
     * call returns the following started activity; it throws if nothing was started.
     */
    private static String next(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void startWithPermissionsGrantedOpensHome() {
        // With both permissions already held, the click goes straight to Home and makes no
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE, READ);
        FirstActivity activity = start();
        activity.startButton.performClick();
        assertEquals(HomeActivity.class.getName(), next(activity));
    }

    /** Refused with a rationale due: the dialog asks again (OK); granted then, Home opens. */
    @Test
    public void startRefusedShowsRationaleThenGrantedOpensHome() {
        // Nothing is granted here, so the click makes a permission request, and the test reads
        // back its code.
        FirstActivity activity = start();
        activity.startButton.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(102, request.requestCode);
        // The rationale flag is set for WRITE before the result arrives, so the refusal (−1 is
        // PERMISSION_DENIED for both) takes the dialog path.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        activity.onRequestPermissionsResult(102, request.requestedPermissions, new int[]{-1, -1});

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Storage Permission required for this app", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Pressing OK issues a new permission request, so the last request is a different object
        // from the first.
        assertNotSame(request, shadowOf(activity).getLastRequestedPermission());
        // granted when asked again: Home opens
        activity.onRequestPermissionsResult(102, request.requestedPermissions, new int[]{0, 0});
        assertEquals(HomeActivity.class.getName(), next(activity));
    }

    @Test
    public void refusedWithoutRationalePointsToSettings() {
        FirstActivity activity = start();
        // One grant (0) and one denial (−1) with no rationale flagged: a single denied permission
        // is enough for the settings toast, and nothing is started.
        activity.onRequestPermissionsResult(102, new String[]{WRITE, READ}, new int[]{0, -1});
        assertEquals("Go to settings and enable permissions", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backOpensVideoCallerBack() {
        FirstActivity activity = start();
        // Back both starts VideoCallerBackActivity and finishes this activity.
        activity.onBackPressed();
        assertEquals(VideoCallerBackActivity.class.getName(), next(activity));
        assertTrue(activity.isFinishing());
    }

    /** The stand-in's native ad (headline only) is bound by NativeAdViewBinder into the ad card. */
    @Test
    public void nativeAdIsBoundIntoContainer() {
        FirstActivity activity = start();
        // The ad frame must be visible and hold exactly one UnifiedNativeAdView.
        assertEquals(View.VISIBLE, activity.frameLayout.getVisibility());
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.nativeAdContainer.getChildAt(0);
        assertEquals(1, activity.nativeAdContainer.getChildCount());
        assertEquals("Ad", ((TextView) adView.getHeadlineView()).getText().toString());
        // The ad carries only a headline: body and call-to-action are INVISIBLE, so they keep
        // their layout space, while the icon is GONE.
        assertEquals(View.INVISIBLE, adView.getBodyView().getVisibility());
        assertEquals(View.INVISIBLE, adView.getCallToActionView().getVisibility());
        assertEquals(View.GONE, adView.getIconView().getVisibility());
        // The headline view registered on the ad view is the layout's ad_headline.
        assertEquals(adView.findViewById(R.id.ad_headline), adView.getHeadlineView());
    }

    /** fetchAppList drops the entry whose package is this app's own. */
    @Test
    public void ownPackageIsLeftOut() throws Exception {
        // offline, so onCreate starts no load of its own
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        FirstActivity activity = start();
        String own = activity.getPackageName();
        // The body has two entries: one with this app's package name, and one other entry that
        // should be all that remains.
        byte[] body = ("{\"data\":[{\"AppName\":\"Self\",\"PkgName\":\"" + own + "\",\"AppIcon\":\"x\"},"
                + "{\"AppName\":\"Other\",\"PkgName\":\"org.example.other\",\"AppIcon\":\"y\"}]}")
                .getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system choose a free port, which is read back to build appDataUrl.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            // Closing the exchange ends the response after the fixed-length body.
            ex.close();
        });
        server.start();
        try {
            activity.appDataUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/AppFrontData";
            // The assertions run after the server is stopped, so the test relies on this call
            // finishing its request and filling appList before it returns.
            FirstActivity.fetchAppList(activity);
        } finally {
            // Stopping in finally releases the port even if the fetch throws.
            server.stop(0);
        }
        assertEquals(1, activity.appList.size());
        assertEquals("Other", activity.appList.get(0).name);
    }
}
