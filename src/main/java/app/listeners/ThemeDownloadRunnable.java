/*
 * When run, calls the activity's playVideo with its videoPath field as read at that moment, not as
 * it was when this runnable was built.
 */
package app.listeners;

import photo.music.magical.video.maker.callerid.activity.ThemeDownloadActivity;

public class ThemeDownloadRunnable implements Runnable {
    public final ThemeDownloadActivity activity;
    public final int index;

    public ThemeDownloadRunnable(ThemeDownloadActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        this.activity.playVideo(this.activity.videoPath);
    }
}
