/*
 * Click handler on VideoMakingActivity that closes replaceDialog and starts SelectSongActivity for
 * a result with request code 6666, the same code OpenSongPickerListener uses. The pick returns to
 * VideoMakingActivity's onActivityResult under that code.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import photo.music.magical.video.maker.callerid.activity.SelectSongActivity;
import photo.music.magical.video.maker.callerid.activity.VideoMakingActivity;

public class VideoMakingPickSongListener implements View.OnClickListener {
    public final VideoMakingActivity activity;

    public VideoMakingPickSongListener(VideoMakingActivity videoMakingActivity) {
        activity=videoMakingActivity;
    }
    @Override
    public void onClick(View view) {
        activity.replaceDialog.dismiss();
        Intent intent = new Intent(activity, SelectSongActivity.class);
        activity.startActivityForResult(intent, 6666);
    }
}
