/*
 * Keeps the MyCreationActivity it is built with and gives the inherited a() callback an empty
 * body.
 */
package app.listeners;

import photo.music.magical.video.maker.callerid.activity.MyCreationActivity;

public class MyCreationVideoCallback extends d.g.b.b.a.s.a {
    public final MyCreationActivity activity;

    public MyCreationVideoCallback(MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
    }
}
