/*
 * Dialog button handler that gives the stored message and exception to a SendErrorThread and
 * closes the cut-song activity without waiting for the report.
 */
package app.listeners;

import android.content.DialogInterface;
import android.util.Log;

import photo.music.magical.video.maker.callerid.activity.CutSongActivity;

public class CutSongErrorDialogListener implements DialogInterface.OnClickListener {
    public final CutSongActivity cutSongActivity;
    public final CharSequence message;
    public final Exception exception;


    public CutSongErrorDialogListener(CutSongActivity cutSongActivity, CharSequence message, Exception exception)
    {
        this.cutSongActivity = cutSongActivity;
        this.message = message;
        this.exception = exception;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Report the error in the background, then close the screen.
        Log.i("Ringdroid", "sendErrToServerAndFinish");
        // start() returns at once, so finish() below runs while the thread may still be working
        // with the activity it was given.
        new SendErrorThread(this.cutSongActivity, this.message, this.exception).start();
        Log.i("Ringdroid", "sendErrToServerAndFinish calling finish");
        this.cutSongActivity.finish();
    }
}
