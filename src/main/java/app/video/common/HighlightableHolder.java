/*
 * A view holder that can show and remove a highlight.
 */
package app.video.common;

public interface HighlightableHolder {
    void highlight();

    void clearHighlight();
}
