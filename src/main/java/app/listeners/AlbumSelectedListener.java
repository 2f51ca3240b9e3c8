package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import photo.music.magical.video.maker.callerid.activity.SelectPhotoActivity;

/**
 * Shows the album picked in the spinner. Spinner index i is albums.get(i), and albumImages stays the
 * adapter's list because ThumbnailClickListener reads the tapped photo from it.
 */
public class AlbumSelectedListener implements AdapterView.OnItemSelectedListener {
    public final SelectPhotoActivity activity;

    public AlbumSelectedListener(SelectPhotoActivity selectPhotoActivity) {
        activity = selectPhotoActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
        activity.albumImages = activity.albums.get(i).images;
        activity.imageAdapter.items = activity.albumImages;
        activity.imageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
