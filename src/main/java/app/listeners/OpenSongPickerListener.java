/*
 * Click handler on AddSongActivity that closes replaceDialog and starts SelectSongActivity for a
 * result with request code 6666. The chosen result comes back to the activity's onActivityResult
 * tagged with that code.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import photo.music.magical.video.maker.callerid.activity.AddSongActivity;
import photo.music.magical.video.maker.callerid.activity.SelectSongActivity;

public class OpenSongPickerListener implements View.OnClickListener {
    public final AddSongActivity activity;

    public OpenSongPickerListener(AddSongActivity addSongActivity) {
        activity=addSongActivity;
    }
    @Override
    public void onClick(View view) {
        activity.replaceDialog.dismiss();
        Intent intent = new Intent(activity, SelectSongActivity.class);
        activity.startActivityForResult(intent, 6666);
    }
}
