package app.listeners;

import photo.music.magical.video.maker.callerid.activity.SelectSongActivity;

/**
 * Ad callback for the song picker. Its only override is empty.
 */
public class SelectSongAdListener extends d.g.b.b.a.c_2 {
    public final SelectSongActivity activity;

    public SelectSongAdListener(SelectSongActivity selectSongActivity) {
        activity=selectSongActivity;
    }
    @Override
    public void s(int i) {
    }
}
