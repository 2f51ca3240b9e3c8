/*
 * Click handler that forwards a tap to SelectSongActivity.onBackPressed(). The on-screen back
 * control therefore goes through the same path as the system back key.
 */
package app.listeners;

import android.view.View;

import photo.music.magical.video.maker.callerid.activity.SelectSongActivity;

public class SelectSongBackListener implements View.OnClickListener {
    public final SelectSongActivity activity;

    public SelectSongBackListener(SelectSongActivity selectSongActivity) {
        activity=selectSongActivity;
    }
    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
