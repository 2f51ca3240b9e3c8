package app.listeners;

import com.google.android.gms.ads.AdListener;

import photo.music.magical.video.maker.callerid.activity.CropPhotoActivity;

/**
 * Keeps the activity reference, but onAdFailedToLoad(int) is empty, so nothing reacts.
 */
public class CropPhotoAdFailListener extends AdListener {
    public final CropPhotoActivity activity;

    public CropPhotoAdFailListener(CropPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int i) {
    }
}
