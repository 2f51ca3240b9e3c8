package app.video.model;

/**
 * One app of the first screen's grid, as the content server lists it.
 */
public class AppItem {
    public String name;
    public String packageName;
    /** icon address, loaded with Glide */
    public String logo;
}
