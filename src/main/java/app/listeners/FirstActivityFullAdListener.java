/*
 * Subclass of d.g.b.b.a.s.a bound to FirstActivity. Its single override, a(), has an empty body,
 * so calling it does nothing.
 */
package app.listeners;

import photo.music.magical.video.maker.callerid.activity.FirstActivity;

public class FirstActivityFullAdListener extends d.g.b.b.a.s.a {
    public final FirstActivity activity;

    public FirstActivityFullAdListener(FirstActivity firstActivity) {
        activity=firstActivity;
    }

    @Override
    public void a() {
    }
}
