/*
 * Starts a drag of the long-pressed photo row by handing that row's holder to the adapter's
 * DragListener.
 */
package app.video.share;

import android.view.View;

public class ImageLongClickListener implements View.OnLongClickListener {
    public final SelectedPhotoAdapter adapter;
    public final SelectedPhotoAdapter.PhotoHolder holder;

    public ImageLongClickListener(SelectedPhotoAdapter adapter, SelectedPhotoAdapter.PhotoHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.listener.onStartDrag(holder);
        // Returning false reports the long press as not consumed.
        return false;
    }
}
