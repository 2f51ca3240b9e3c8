/*
 * Response handler for loading the FFmpeg binary through the libffmpeg library, tied to a
 * PreviewActivity that none of its callbacks use.
 */
package app.listeners;

import android.util.Log;

import com.github.hiteshsondhi88.libffmpeg.FFmpegLoadBinaryResponseHandler;

import photo.music.magical.video.maker.callerid.activity.PreviewActivity;

/**
 * Only logs the outcome: onFinish() and onStart() are empty, onFailure() logs failure, onSuccess() logs success.
 */
public class PreviewLibraryLoadListener implements FFmpegLoadBinaryResponseHandler {
    public final PreviewActivity previewActivity;

    public PreviewLibraryLoadListener(PreviewActivity previewActivity)
    {
        this.previewActivity = previewActivity;
    }
    @Override
    public void onFinish() {

    }

    @Override
    public void onFailure() {
        // Log.e takes the tag first, so the outcome text is logged as the tag and the message part
        // is a fixed string.
        Log.e("Fail to Load Libarary", "sdsf");
    }

    @Override
    public void onStart() {


    }

    @Override
    public void onSuccess() {
        // Logged at error priority even on success, so a filter on error level shows both
        // outcomes.
        Log.e("Sucess to Load Libarary", "sdsf");
    }
}
