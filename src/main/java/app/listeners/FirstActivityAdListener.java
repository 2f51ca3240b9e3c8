package app.listeners;

import photo.music.magical.video.maker.callerid.activity.FirstActivity;

/**
 * Ad callback for the first screen. Its only override is empty.
 */
public class FirstActivityAdListener extends d.g.b.b.a.c_2 {
    public final FirstActivity activity;

    public FirstActivityAdListener(FirstActivity firstActivity) {
        activity=firstActivity;
    }

    @Override
    public void s(int i) {
    }
}
