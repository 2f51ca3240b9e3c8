/*
 * Receives a move of the item at position from to position to.
 */
package app.video.common;

public interface PhotoSelectionCallback {
    void onItemMove(int from, int to);
}
