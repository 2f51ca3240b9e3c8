/*
 * Subclass of d.g.b.b.a.s.a built from a StripAudioTask; its a() override has an empty body.
 */
package app.listeners;

import photo.music.magical.video.maker.callerid.activity.AddSongActivity;

public class AddSongVideoCallback extends d.g.b.b.a.s.a {
    public AddSongVideoCallback(AddSongActivity.StripAudioTask task) {
    }

    @Override
    public void a() {
    }
}
