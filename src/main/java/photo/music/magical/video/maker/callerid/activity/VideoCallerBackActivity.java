package photo.music.magical.video.maker.callerid.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import app.listeners.VideoCallerBackDialogListener;

/**
 * Reached by Back on FirstActivity, which has finished: asks whether to leave the app or go back
 * to the first screen.
 */
public class VideoCallerBackActivity extends Activity {
    public AlertDialog dialog;

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        dialog = new AlertDialog.Builder(this).setMessage("Do you want to exit?").setCancelable(false).create();
        // Exit: the listener dismisses the dialog and closes this screen with every one under it.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Exit", new VideoCallerBackDialogListener(this, dialog));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialogInterface) {
                finish();
            }
        });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Back", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                startActivity(new Intent(VideoCallerBackActivity.this, FirstActivity.class));
            }
        });
        dialog.show();
    }
}
