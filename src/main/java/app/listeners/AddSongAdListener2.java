package app.listeners;

import photo.music.magical.video.maker.callerid.activity.AddSongActivity;

/**
 * The task passed in is not kept, and s(int) does nothing.
 */
public class AddSongAdListener2 extends d.g.b.b.a.c_2 {
    public AddSongAdListener2(AddSongActivity.StripAudioTask task) {
    }

    @Override
    public void s(int i) {

    }
}
