package app.listeners;

import photo.music.magical.video.maker.callerid.activity.HomeActivity;

/**
 * Ad callbacks for the home screen. Errors are ignored.
 */
public class HomeAdListener extends d.g.b.b.a.c_2 {

    public final HomeActivity activity;

    public HomeAdListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void s(int errorCode) {
    }
}
