/*
 * Opens ShareVideoActivity for the tapped video when VideoCreationActivity is in creation mode 1.
 * It stores the chosen path in the adapter and passes it as the videopath extra. In any other mode
 * the tap does nothing.
 */
package app.video.share;

import android.content.Intent;
import android.view.View;

import photo.music.magical.video.maker.callerid.activity.ShareVideoActivity;
import photo.music.magical.video.maker.callerid.activity.VideoCreationActivity;

public class ShareClickListener2 implements View.OnClickListener {
    public final VideoCreationAdapter adapter;
    public final int position;

    public ShareClickListener2(VideoCreationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (VideoCreationActivity.creationMode == 1) {
            // String.valueOf turns the list element into the path string, giving "null" for a null
            // element.
            adapter.selectedVideoPath = String.valueOf(adapter.videoList.get(position));
            Intent intent = new Intent(adapter.context, ShareVideoActivity.class);
            intent.putExtra("videopath", adapter.selectedVideoPath);
            adapter.context.startActivity(intent);
        }
    }
}
