/*
 * Handles the select button on a photo row in VideoMakingActivity. It finds the photo's index by
 * its path and records that index and image in the activity and in App's static fields. It then
 * switches the activity to single-image selection and opens the image picker.
 */
package app.video.share;

import android.view.View;

import photo.music.magical.video.maker.callerid.activity.BaseActivity;
import photo.music.magical.video.maker.callerid.activity.VideoMakingActivity;
import photo.music.magical.video.maker.callerid.utils.App;

public class SelectImageClickListener implements View.OnClickListener {
    public final SelectedPhotoAdapter adapter;
    public final String path;

    public SelectImageClickListener(SelectedPhotoAdapter adapter, String path) {
        this.adapter = adapter;
        this.path = path;
    }

    @Override
    public void onClick(View view) {
        VideoMakingActivity activity = (VideoMakingActivity) adapter.context;
        // With duplicate paths the first match wins, and the index found is also used on
        // selectedImages, so the two lists must line up.
        int selectedImage = adapter.paths.indexOf(path);
        activity.selectedIndex = selectedImage;
        App.adLoadCount = selectedImage;
        App.isAdReady = true;
        App.imagePath = activity.selectedImages.get(selectedImage);
        activity.selectSingleImage = true;
        activity.launchMode = BaseActivity.LaunchMode.SELECT_IMAGE;
        activity.openImagePicker();
    }
}
