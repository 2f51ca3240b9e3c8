/*
 * Subclass of d.g.b.b.a.s.a tied to SelectSongActivity. Its only override, a(), is empty, so
 * invoking it has no effect.
 */
package app.listeners;

import photo.music.magical.video.maker.callerid.activity.SelectSongActivity;

public class SelectSongAdCloseListener extends d.g.b.b.a.s.a {
    public final SelectSongActivity activity;

    public SelectSongAdCloseListener(SelectSongActivity selectSongActivity) {
        activity=selectSongActivity;
    }
    @Override
    public void a() {
    }
}
