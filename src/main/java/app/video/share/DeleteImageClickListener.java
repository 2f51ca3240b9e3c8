/*
 * Handles a tap on a selected photo's delete button in SelectPhotoActivity: it drops that entry
 * from the activity's selectedPaths, renames the remaining files so they are numbered img_0.jpg
 * upward in list order, then refreshes the count label and hands the list back to the adapter.
 */
package app.video.share;

import android.view.View;

import java.io.File;
import java.util.ArrayList;

import app.util.FileHelper;

import photo.music.magical.video.maker.callerid.activity.SelectPhotoActivity;

public class DeleteImageClickListener implements View.OnClickListener {
    public final SelectedPhotoAdapter adapter;
    public final int position;

    public DeleteImageClickListener(SelectedPhotoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        SelectPhotoActivity activity = (SelectPhotoActivity) adapter.context;
        activity.selectedPaths.remove(position);
        ArrayList<String> tempStorage = new ArrayList<>();
        // Example: removing index 1 from img_0, img_1, img_2 leaves two entries; the loop keeps
        // img_0 in place and renames img_2 to img_1, so the numbering has no gap. A missing source
        // file is skipped, but its entry still takes the new name.
        for (int i = 0; i < activity.selectedPaths.size(); i++) {
            String dstpath = FileHelper.getTemplatesPath(activity)
                    + FileHelper.templateName
                    + File.separator
                    + "img_" + i + ".jpg";
            tempStorage.add(dstpath);
            File from = new File(activity.selectedPaths.get(i));
            if (from.exists()) {
                from.renameTo(new File(dstpath));
            }
            activity.selectedPaths.set(i, String.valueOf(tempStorage.get(i)));
        }
        activity.imageCountText.setText("Selected images : (" + activity.selectedPaths.size() + "/" + activity.maxImages + ")");
        activity.selectedAdapter.setPaths(activity.selectedPaths);
    }
}
