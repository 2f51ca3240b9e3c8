/*
 * Receives the Google Mobile Ads initialization-complete callback for the theme-download screen.
 * The handler body is empty, so completion, whatever status it reports, triggers no action here.
 */
package app.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import photo.music.magical.video.maker.callerid.activity.ThemeDownloadActivity;

public class ThemeDownloadInitListener implements OnInitializationCompleteListener {

    public final ThemeDownloadActivity activity;

    public ThemeDownloadInitListener(ThemeDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {

    }
}
