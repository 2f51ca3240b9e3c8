/*
 * Makes a tap on the back icon behave like the system back button, by calling the photo picker's
 * onBackPressed.
 */
package app.listeners;

import android.view.View;

import photo.music.magical.video.maker.callerid.activity.SelectPhotoActivity;

public class BackIconClickListener implements View.OnClickListener {
    public final SelectPhotoActivity activity;

    public BackIconClickListener(SelectPhotoActivity selectPhotoActivity) {
        activity = selectPhotoActivity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
