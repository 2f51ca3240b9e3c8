package app.listeners;

import android.util.Log;

import com.github.hiteshsondhi88.libffmpeg.FFmpegLoadBinaryResponseHandler;

import photo.music.magical.video.maker.callerid.activity.AddSongActivity;

/**
 * Library load callbacks that only log. onFailure() logs failure, onSuccess() logs success, and the rest do
 * nothing.
 */
public class AddSongLibraryLoadListener implements FFmpegLoadBinaryResponseHandler {
    public final AddSongActivity activity;

    public AddSongLibraryLoadListener(AddSongActivity addSongActivity) {
        activity=addSongActivity;
    }
    @Override
    public void onFailure() {
        Log.e("Fail to Load Libarary", "sdsf");
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess() {
        Log.e("Sucess to Load Libarary", "sdsf");
    }

    @Override
    public void onStart() {
    }
}
