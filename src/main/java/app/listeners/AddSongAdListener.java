package app.listeners;

import photo.music.magical.video.maker.callerid.activity.AddSongActivity;

/**
 * Ad callbacks for the add-song screen. Errors are ignored.
 */
public class AddSongAdListener extends d.g.b.b.a.c_2 {

    public final AddSongActivity activity;

    public AddSongAdListener(AddSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void s(int errorCode) {

    }
}
