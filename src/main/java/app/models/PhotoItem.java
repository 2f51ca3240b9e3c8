package app.models;

/**
 * One MediaStore image. Sorting puts the newest (largest dateId) first.
 */
public class PhotoItem implements Comparable<PhotoItem> {
    public int mediaType;
    public String path;
    public String album;
    public String name;
    public long dateId;
    public float latitude;
    public float longitude;
    public long size;

    @Override
    public int compareTo(PhotoItem other) {
        return Long.compare(other.dateId, dateId);
    }
}
