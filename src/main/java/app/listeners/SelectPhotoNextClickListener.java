/*
 * Next-button handler for multi-select mode that opens video making only when exactly maxImages
 * paths are selected and otherwise shows a toast naming the required count.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import photo.music.magical.video.maker.callerid.activity.SelectPhotoActivity;

public class SelectPhotoNextClickListener implements View.OnClickListener {
    public final SelectPhotoActivity selectPhotoActivity;

    public SelectPhotoNextClickListener(SelectPhotoActivity selectPhotoActivity)
    {
        this.selectPhotoActivity = selectPhotoActivity;
    }

    @Override
    public void onClick(View view) {
        // In single-select mode a click on this button does nothing here.
        if (!selectPhotoActivity.singleSelect){
            boolean hasAllImages;
            // Exact equality: with maxImages 5, both four and six selected paths show the toast
            // instead of continuing.
            hasAllImages = (selectPhotoActivity.selectedPaths.size() == selectPhotoActivity.maxImages);


            if (hasAllImages) {
                selectPhotoActivity.selectedPaths = selectPhotoActivity.selectedPaths;
                selectPhotoActivity.openVideoMaking();
            }else {


                Toast.makeText(selectPhotoActivity,"Please select "+ selectPhotoActivity.maxImages+" images",Toast.LENGTH_SHORT).show();
            }

        }
    }
}
