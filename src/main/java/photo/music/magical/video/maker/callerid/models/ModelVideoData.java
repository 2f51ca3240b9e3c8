/*
 * Describes one video theme as Gson reads it from the data array of a list page; CategoryVideo
 * holds a list of these, and App keeps one in its static selectedVideo field.
 */
package photo.music.magical.video.maker.callerid.models;

import com.google.gson.annotations.SerializedName;

public class ModelVideoData {
    /**
     * When a key is absent or null in the JSON, int fields stay 0 and String fields stay null, so
     * callers must handle both.
     */
    @SerializedName("id")
    public int id;

    @SerializedName("category_id")
    public int category_id;

    @SerializedName("name")
    public String name;

    @SerializedName("thumbnail")
    public String thumbnail;

    @SerializedName("video_url")
    public String video_url;


    @SerializedName("zip")
    public String zip;

    /**
     * views and downloads are the counts at fetch time; calling ViewIncrease or DownloadIncrease
     * does not touch them, and only the setters or a fresh fetch change them.
     */
    @SerializedName("views")
    public int views;

    @SerializedName("downloads")
    public int downloads;


    /**
     * The page keys next_page_url, prev_page_url and total also appear here for each item, but
     * CategoryVideo reads next_page_url from the page object, so these fields fill only if every
     * item in data carries them too.
     */
    @SerializedName("next_page_url")
    public String next_page_url;

    @SerializedName("prev_page_url")
    public String prev_page_url;

    @SerializedName("total")
    public int total;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public int getDownloads() {
        return downloads;
    }

    public void setDownloads(int downloads) {
        this.downloads = downloads;
    }

    public String getNext_page_url() {
        return next_page_url;
    }

    public void setNext_page_url(String next_page_url) {
        this.next_page_url = next_page_url;
    }

    public String getPrev_page_url() {
        return prev_page_url;
    }

    public void setPrev_page_url(String prev_page_url) {
        this.prev_page_url = prev_page_url;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
