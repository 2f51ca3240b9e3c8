package d.a.a.a;

import android.util.DisplayMetrics;
import android.view.Display;

// The helper R8 outlined under this name: the metrics of a display.
public class a {
    public static DisplayMetrics x(Display display) {
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics;
    }
}
