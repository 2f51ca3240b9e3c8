/*
 * Starts FirstActivity at once and finishes, so Back on FirstActivity does not come back here. The
 * static helpers each build one content server endpoint by appending a fixed name to base_url.
 * They read that resource through App.instance, so that instance must be set before any of them is
 * called.
 */
package photo.music.magical.video.maker.callerid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import photo.music.magical.video.maker.callerid.activity.FirstActivity;
import photo.music.magical.video.maker.callerid.utils.App;

/**
 * Launcher: opens FirstActivity and finishes. Also gives the content server's addresses, all built
 * from the base_url string resource.
 */
public class SplashActivity extends Activity {

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        startActivity(new Intent(this, FirstActivity.class));
        finish();
    }

    public static String baseUrl() {
        // No separator is added between the base and the endpoint name, so any trailing slash has
        // to be part of the base_url resource itself.
        return App.instance.getString(R.string.base_url);
    }

    public static String AppFrontData() {
        return baseUrl() + "AppFrontData";
    }

    public static String AppPolicy() {
        return baseUrl() + "AppPolicy";
    }

    public static String MVMastergetVideo() {
        return baseUrl() + "MVMastergetVideo";
    }

    public static String MVMastergetImageThumb() {
        return baseUrl() + "MVMastergetImageThumb";
    }

    public static String MVMastergetVideoThumb() {
        return baseUrl() + "MVMastergetVideoThumb";
    }
}
