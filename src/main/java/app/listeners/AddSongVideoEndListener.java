/*
 * Callback object attached to native ads on the add-song screen. Its only override, a(), is empty,
 * so it triggers nothing.
 */
package app.listeners;

import photo.music.magical.video.maker.callerid.activity.AddSongActivity;

public class AddSongVideoEndListener extends d.g.b.b.a.s.a {

    public final AddSongActivity activity;

    public AddSongVideoEndListener(AddSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {

    }
}
