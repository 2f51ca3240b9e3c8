package app.listeners;

import android.util.Log;

import photo.music.magical.video.maker.callerid.activity.CutSongActivity;

/**
 * Reports a cut-song error in the background. No report address is known, so the report is
 * written to the log.
 */
public class SendErrorThread extends Thread {
    public final CutSongActivity cutSongActivity;
    public final CharSequence message;
    public final Exception exception;

    public SendErrorThread(CutSongActivity cutSongActivity, CharSequence message, Exception exception)
    {
        this.cutSongActivity = cutSongActivity;
        this.message = message;
        this.exception = exception;
    }

    @Override
    public void run() {
        Log.e("Ringdroid", "Error report: " + message, exception);
    }
}
