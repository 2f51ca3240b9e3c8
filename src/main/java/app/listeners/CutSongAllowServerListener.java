package app.listeners;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import photo.music.magical.video.maker.callerid.activity.CutSongActivity;

public class CutSongAllowServerListener implements DialogInterface.OnClickListener {
    public final CutSongActivity cutSongActivity;
    public final SharedPreferences.Editor editor;


    public CutSongAllowServerListener(CutSongActivity cutSongActivity, SharedPreferences.Editor editor)
    {
        // The activity is kept so onClick can close it after the preference is saved.
        this.cutSongActivity = cutSongActivity;
        this.editor = editor;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The editor is supplied by the caller; commit() on the next line writes synchronously, so
        // the flag is stored before finish() runs.
        editor.putInt("err_server_allowed", 1);
        editor.commit();
        cutSongActivity.finish();
    }
}
