package app.listeners;

import photo.music.magical.video.maker.callerid.activity.CropPhotoActivity;

/**
 * Keeps the activity reference, but s(int) is empty, so nothing reacts.
 */
public class CropPhotoAdFailListener extends d.g.b.b.a.c_2 {
    public final CropPhotoActivity activity;

    public CropPhotoAdFailListener(CropPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void s(int i) {
    }
}
