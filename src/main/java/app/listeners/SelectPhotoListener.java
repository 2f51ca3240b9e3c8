/*
 * Mobile Ads initialization callback bound to a SelectPhotoActivity; it holds the activity, and
 * the selection screen does not depend on initialization finishing.
 */
package app.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import photo.music.magical.video.maker.callerid.activity.SelectPhotoActivity;

/**
 * Keeps the photo selection screen; the result passed to onInitializationComplete() is ignored.
 */
public class SelectPhotoListener implements OnInitializationCompleteListener {

    public final SelectPhotoActivity selectPhotoActivity;


    public SelectPhotoListener( SelectPhotoActivity selectPhotoActivity)
    {
        this.selectPhotoActivity = selectPhotoActivity;
    }

    /**
     * Empty body: photo selection proceeds the same whether or not this callback is ever invoked.
     */
    @Override
    public void onInitializationComplete(InitializationStatus result) {

    }

}
