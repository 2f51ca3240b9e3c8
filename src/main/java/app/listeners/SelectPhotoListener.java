package app.listeners;

import photo.music.magical.video.maker.callerid.activity.SelectPhotoActivity;

/**
 * Keeps the photo selection screen; the result passed to a() is ignored.
 */
public class SelectPhotoListener implements d.g.b.b.a.z.c_2 {

    public final SelectPhotoActivity selectPhotoActivity;


    public SelectPhotoListener( SelectPhotoActivity selectPhotoActivity)
    {
        this.selectPhotoActivity = selectPhotoActivity;
    }

    @Override
    public void a(d.g.b.b.a.z.b_2 result) {

    }

}
