/*
 * Shows the policy page, whose address comes from SplashActivity.AppPolicy(), in a zoomable
 * WebView with no title bar. onCreate loads the page only when the active network reports it is
 * available and connected. Otherwise it shows a short toast and leaves the WebView empty.
 */
package photo.music.magical.video.maker.callerid.activity;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import photo.music.magical.video.maker.callerid.R;
import photo.music.magical.video.maker.callerid.SplashActivity;

public class PolicyActivity extends Activity {
    public WebView mwebview;
    public String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_privacy);

        // The address is read before the connectivity check, so it is set even when nothing is
        // loaded.
        url = SplashActivity.AppPolicy();

        boolean connected = false;
        ConnectivityManager cm = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        // All four checks must pass. The last two call getActiveNetworkInfo again rather than
        // reusing activeNetworkInfo.
        if ((activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()
                && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected())) {
            connected = true;
        }
        if (connected) {
            mwebview = (WebView) findViewById(R.id.webview);
            // A plain WebViewClient keeps link clicks loading inside this WebView instead of
            // passing them to another app.
            mwebview.setWebViewClient(new WebViewClient());
            // A wide viewport with overview mode starts the page zoomed out to fit the screen
            // width.
            mwebview.getSettings().setUseWideViewPort(true);
            mwebview.getSettings().setLoadWithOverviewMode(true);
            mwebview.getSettings().setSupportZoom(true);
            mwebview.getSettings().setBuiltInZoomControls(true);
            refreshWebView(mwebview);
        } else {
            Toast.makeText(getApplicationContext(), "Please Check Your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Loads the url field into the mwebview field, so both must be set first, as onCreate does on
     * the connected path.
     */
    public void refreshWebView(View Myview) {
        mwebview.loadUrl(url);
    }
}
