/*
 * Holds a VideoCreateActivity and overrides a() with an empty body; VideoCreateNativeAdListener
 * hands it to b() when a() is true.
 */
package app.listeners;

import photo.music.magical.video.maker.callerid.activity.VideoCreateActivity;

public class VideoCreateAdListener extends d.g.b.b.a.s.a {
    public final VideoCreateActivity videoCreateActivity;

    public VideoCreateAdListener(VideoCreateActivity videoCreateActivity) {
        this.videoCreateActivity = videoCreateActivity;
    }

    @Override
    public void a() {
    }
}
