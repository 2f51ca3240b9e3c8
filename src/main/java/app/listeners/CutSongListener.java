package app.listeners;

import photo.music.magical.video.maker.callerid.activity.CutSongActivity;

/**
 * Keeps the cut-song screen; the result passed to a() is ignored.
 */
public class CutSongListener implements d.g.b.b.a.z.c_2 {
    public final CutSongActivity cutSongActivity;

    public CutSongListener(CutSongActivity cutSongActivity)
    {
        this.cutSongActivity = cutSongActivity;
    }
    @Override
    public void a(d.g.b.b.a.z.b_2 result) {


    }
}
