/*
 * Fills a fresh DisplayMetrics from the given display and returns it, so callers need no setup
 * object.
 */
package app.util;

import android.util.DisplayMetrics;
import android.view.Display;

// The metrics of a display.
public class DisplayHelper {
    public static DisplayMetrics getMetrics(Display display) {
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics;
    }
}
