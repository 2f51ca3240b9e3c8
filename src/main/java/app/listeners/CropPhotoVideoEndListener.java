/*
 * Holds a CropPhotoActivity reference and overrides a() with an empty body, so each call to a()
 * does nothing.
 */
package app.listeners;

import photo.music.magical.video.maker.callerid.activity.CropPhotoActivity;

public class CropPhotoVideoEndListener extends d.g.b.b.a.s.a {
    public final CropPhotoActivity cropActivity;

    public CropPhotoVideoEndListener(CropPhotoActivity cropActivity)
    {
        this.cropActivity = cropActivity;
    }

    @Override
    public void a(){

    }
}
