/*
 * Gson target for one page of a paged video listing: the video items plus the address of the
 * following page, left null when the JSON lacks that key.
 */
package photo.music.magical.video.maker.callerid.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CategoryVideo {

    @SerializedName("next_page_url")
    public
    String nextpg_url = null;

    @SerializedName("data")
    public
    ArrayList<ModelVideoData> video = null;

    public ArrayList<ModelVideoData> getinfo() {
        return video;
    }


    public String getpageurl() {
        return nextpg_url;
    }
}
