package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;

import photo.music.magical.video.maker.callerid.activity.VideoCallerBackActivity;

/**
 * Dismisses the dialog given at construction, not the one passed to onClick, and closes the app:
 * every screen of the task. The button index is ignored.
 */
public class VideoCallerBackDialogListener implements DialogInterface.OnClickListener {
    public final VideoCallerBackActivity activity;
    public final AlertDialog dialog;

    public VideoCallerBackDialogListener(VideoCallerBackActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.dialog.dismiss();
        this.activity.finishAffinity();
    }
}
