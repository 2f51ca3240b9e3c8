package app.listeners;

import photo.music.magical.video.maker.callerid.activity.MyCreationActivity;

/**
 * Keeps the activity reference, but s(int) is empty, so nothing reacts.
 */
public class MyCreationAdListener2 extends d.g.b.b.a.c_2 {
    public final MyCreationActivity activity;

    public MyCreationAdListener2(MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void s(int i) {
    }
}
