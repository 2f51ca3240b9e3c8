/*
 * Holds one category entry, filled by Gson from the JSON keys named in the annotations;
 * ApiInterface.gettabData returns a list of these.
 */
package photo.music.magical.video.maker.callerid.models;

import com.google.gson.annotations.SerializedName;

public class ModelTabData {


    @SerializedName("id")
    public int id;
    @SerializedName("app_id")
    public int app_id;
    @SerializedName("name")
    public String name;
    /**
     * The keys created_at and updated_at land in fields named create and update, and both
     * timestamps stay raw strings with no parsing.
     */
    @SerializedName("created_at")
    public String create;
    @SerializedName("updated_at")
    public String update;
    @SerializedName("category_image")
    public String category_image;
    /**
     * position is stored as sent; nothing in this class sorts or checks it.
     */
    @SerializedName("position")
    public int position;

    /**
     * Gson can build instances without calling this constructor, so after parsing the values come
     * from the JSON alone, and a missing key leaves 0 or null.
     */
    public ModelTabData(int id, int app_id, String name, String create, String update, String category_image, int position) {
        this.id = id;
        this.app_id = app_id;
        this.name = name;
        this.create = create;
        this.update = update;
        this.category_image = category_image;
        this.position = position;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getApp_id() {
        return app_id;
    }

    public void setApp_id(int app_id) {
        this.app_id = app_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreate() {
        return create;
    }

    public void setCreate(String create) {
        this.create = create;
    }

    public String getUpdate() {
        return update;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    public String getCategory_image() {
        return category_image;
    }

    public void setCategory_image(String category_image) {
        this.category_image = category_image;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
