package app.listeners;

import photo.music.magical.video.maker.callerid.activity.CropPhotoActivity;

/**
 * Keeps a reference to the crop screen; the overridden a() is empty.
 */
public class CropPhotoAdListener2 extends d.g.b.b.a.s.a {
    public final CropPhotoActivity cropActivity;

    public CropPhotoAdListener2(CropPhotoActivity cropActivity)
    {
        this.cropActivity = cropActivity;
    }

    @Override
    public void a(){

    }
}
