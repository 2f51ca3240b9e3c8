package app.listeners;

import photo.music.magical.video.maker.callerid.activity.ThemeDownloadActivity;

/**
 * Ad SDK initialization callback for the theme download screen. The status is ignored.
 */
public class ThemeDownloadInitListener implements d.g.b.b.a.z.c_2 {

    public final ThemeDownloadActivity activity;

    public ThemeDownloadInitListener(ThemeDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d.g.b.b.a.z.b_2 initializationStatus) {

    }
}
