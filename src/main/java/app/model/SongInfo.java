package app.model;

/**
 * One audio row of MediaStore, as the song picker reads it. path is the file to play or trim.
 */
public class SongInfo {
    public String fileName;
    public String title;
    public String artist;
    public String album;
    public String year;
    /** "mp3" or "wma" */
    public String mimeType;
    /** megabytes as text, e.g. "3.29M" */
    public String size;
    public String path;
    /** milliseconds */
    public long duration;
    public long albumId;
}
