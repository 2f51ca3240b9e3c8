/*
 * Mobile Ads initialization callback bound to a PreviewActivity; it stores the activity but gives
 * the preview screen no step that waits on initialization.
 */
package app.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import photo.music.magical.video.maker.callerid.activity.PreviewActivity;

/**
 * Keeps the preview screen; the result passed to onInitializationComplete() is ignored.
 */
public class PreviewCallback implements OnInitializationCompleteListener {
    public final PreviewActivity previewActivity;

    public PreviewCallback(PreviewActivity previewActivity)
    {
        this.previewActivity = previewActivity;
    }

    /**
     * Empty body, so the preview shows no difference whether or not the ads SDK has finished
     * initializing.
     */
    @Override
    public void onInitializationComplete(InitializationStatus result) {
    }
}
