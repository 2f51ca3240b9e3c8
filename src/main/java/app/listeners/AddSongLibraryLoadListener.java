package app.listeners;

import android.util.Log;

import photo.music.magical.video.maker.callerid.activity.AddSongActivity;

/**
 * Library load callbacks that only log. b() logs failure, c() logs success, and the rest do
 * nothing.
 */
public class AddSongLibraryLoadListener implements d.f.a.a.g_2 {
    public final AddSongActivity activity;

    public AddSongLibraryLoadListener(AddSongActivity addSongActivity) {
        activity=addSongActivity;
    }
    @Override
    public void b() {
        Log.e("Fail to Load Libarary", "sdsf");
    }

    @Override
    public void a() {
    }

    @Override
    public void c() {
        Log.e("Sucess to Load Libarary", "sdsf");
    }

    @Override
    public void onStart() {
    }
}
