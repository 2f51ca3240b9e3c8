/*
 * Dialog button handler that raises the stored error threshold to twice the given count plus one,
 * logs it, commits the preferences and closes the cut-song activity.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;

import photo.music.magical.video.maker.callerid.activity.CutSongActivity;

public class CutSongRecheckListener implements DialogInterface.OnClickListener {
    public final CutSongActivity cutSongActivity;
    public final SharedPreferences.Editor editor;
    public final int errorCount;

    public CutSongRecheckListener(CutSongActivity cutSongActivity, SharedPreferences.Editor editor, int errorCount)
    {
        this.cutSongActivity = cutSongActivity;
        this.editor = editor;
        this.errorCount = errorCount;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The threshold grows as 2n+1: errorCount 3 stores 7 and 0 stores 1; from 1073741824
        // upward the int product wraps to a negative number.
        editor.putInt("err_server_check", (this.errorCount * 2) + 1);
        Log.i("Ringdroid", "Won't check again until " + ((this.errorCount * 2) + 1) + " errors.");
        // commit() is synchronous, so the new threshold is saved before finish() closes the
        // screen.
        editor.commit();
        cutSongActivity.finish();
    }
}
