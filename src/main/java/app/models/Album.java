/*
 * An album name and its photos, in a list that starts empty.
 */
package app.models;

import java.util.ArrayList;

public class Album {
    public String name;
    public ArrayList<PhotoItem> images = new ArrayList<>();
}
