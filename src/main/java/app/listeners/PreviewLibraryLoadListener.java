package app.listeners;

import android.util.Log;

import photo.music.magical.video.maker.callerid.activity.PreviewActivity;

/**
 * Only logs the outcome: a() and onStart() are empty, b() logs failure, c() logs success.
 */
public class PreviewLibraryLoadListener implements d.f.a.a.g_2 {
    public final PreviewActivity previewActivity;

    public PreviewLibraryLoadListener(PreviewActivity previewActivity)
    {
        this.previewActivity = previewActivity;
    }
    @Override
    public void a() {

    }

    @Override
    public void b() {
        Log.e("Fail to Load Libarary", "sdsf");
    }

    @Override
    public void onStart() {


    }

    @Override
    public void c() {
        Log.e("Sucess to Load Libarary", "sdsf");
    }
}
