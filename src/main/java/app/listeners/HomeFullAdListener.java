/*
 * Subclass of d.g.b.b.a.s.a bound to HomeActivity. Its single override, a(), has an empty body and
 * does nothing.
 */
package app.listeners;

import photo.music.magical.video.maker.callerid.activity.HomeActivity;

public class HomeFullAdListener extends d.g.b.b.a.s.a {
    public final HomeActivity activity;

    public HomeFullAdListener(HomeActivity homeActivity) {
        activity=homeActivity;
    }
    @Override
    public void a() {
    }
}
