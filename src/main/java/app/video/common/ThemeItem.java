package app.video.common;

/**
 * One theme of the theme grid: an asset path ("video/01.mp4") or, for an online theme, its address.
 */
public class ThemeItem {
    public String path;
    public boolean isOnline;

    public ThemeItem(String path, boolean isOnline) {
        this.path = path;
        this.isOnline = isOnline;
    }
}
