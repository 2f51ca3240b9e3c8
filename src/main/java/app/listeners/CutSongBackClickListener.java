package app.listeners;

import android.view.View;

import photo.music.magical.video.maker.callerid.activity.CutSongActivity;

/**
 * Routes a click to the cut-song activity's onBackPressed(), the same method the system back key
 * triggers, so both paths share one exit behaviour.
 */
public class CutSongBackClickListener implements View.OnClickListener {
    public final CutSongActivity cutSongActivity;

    public CutSongBackClickListener(CutSongActivity cutSongActivity) {
        this.cutSongActivity = cutSongActivity;
    }

    @Override
    public void onClick(View view) {
        this.cutSongActivity.onBackPressed();
    }
}
