/*
 * Subclass of d.g.b.b.a.s.a tied to VideoCreationActivity. Its single override, a(), has an empty
 * body, so calling it does nothing.
 */
package app.listeners;

import photo.music.magical.video.maker.callerid.activity.VideoCreationActivity;

public class VideoCreationAdListener extends d.g.b.b.a.s.a {
    public final VideoCreationActivity activity;

    public VideoCreationAdListener(VideoCreationActivity videoCreationActivity) {
        activity=videoCreationActivity;
    }
    @Override
    public void a() {
    }
}
