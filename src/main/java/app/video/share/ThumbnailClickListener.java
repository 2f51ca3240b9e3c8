/*
 * Passes a tapped album image to SelectPhotoActivity as a file URI, unless multi-select is busy or
 * already full. Taps from any other context do nothing.
 */
package app.video.share;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import java.io.File;

import photo.music.magical.video.maker.callerid.activity.SelectPhotoActivity;

public class ThumbnailClickListener implements View.OnClickListener {

    public final int position;
    public final SelectedImageAdapter adapter;

    public ThumbnailClickListener(SelectedImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.context instanceof SelectPhotoActivity) {
            SelectPhotoActivity activity = (SelectPhotoActivity) this.adapter.context;
            File file;
            // In single-select mode, the image is chosen on every tap, whatever the cropping flag
            // or the count.
            if (activity.singleSelect) {
                file = new File(activity.albumImages.get(this.position).path);
            } else if (activity.cropping || activity.selectedPaths.size() == activity.maxImages) {
                Toast.makeText(activity, "Please Click DONE Button to Create Video", Toast.LENGTH_SHORT).show();
                return;
            } else {
                // The flag is set before onImageChosen, so a second tap during that step hits the
                // check above.
                activity.cropping = true;
                file = new File(activity.albumImages.get(this.position).path);
            }
            activity.onImageChosen(Uri.fromFile(file));
        }
    }
}
