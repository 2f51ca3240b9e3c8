/*
 * Asks for a drag of the given view holder to start.
 */
package app.video.common;

import androidx.recyclerview.widget.RecyclerView;

public interface DragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
