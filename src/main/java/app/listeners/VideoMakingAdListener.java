/*
 * Overrides a() with an empty body; the constructor takes a VideoMakingActivity.AdProgressTask but
 * stores nothing.
 */
package app.listeners;

import photo.music.magical.video.maker.callerid.activity.VideoMakingActivity;

public class VideoMakingAdListener extends d.g.b.b.a.s.a {


    public VideoMakingAdListener(VideoMakingActivity.AdProgressTask adProgressTask)
    {
    }

    @Override
    public void a() {
    }
}
