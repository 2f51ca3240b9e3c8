/*
 * Tab layout that sets the minimum width of every scrollable tab to a third of the screen width,
 * measured once in the constructor. The width comes from Display.getSize, then from DisplayHelper
 * metrics, then from the deprecated getWidth. Each later source is tried only while a dimension is
 * still zero, and the result is written into TabLayout's private field by reflection.
 */
package photo.music.magical.video.maker.callerid.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

import app.util.DisplayHelper;

public class CustomTabLayout extends TabLayout {

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Context context2 = getContext();
        int[] devicedisplayheigtwidth = {0, 0};
        // "window" is the value of Context.WINDOW_SERVICE.
        Display display = ((WindowManager) context2.getSystemService("window")).getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        devicedisplayheigtwidth[0] = point.x;
        devicedisplayheigtwidth[1] = point.y;
        boolean hasDisplaySize = devicedisplayheigtwidth[0] != 0 && devicedisplayheigtwidth[1] != 0;
        if (!hasDisplaySize) {
            DisplayMetrics metric = DisplayHelper.getMetrics(display);
            devicedisplayheigtwidth[0] = metric.widthPixels;
            devicedisplayheigtwidth[1] = metric.heightPixels;
        }
        if (!(devicedisplayheigtwidth[0] != 0 && devicedisplayheigtwidth[1] != 0)) {
            devicedisplayheigtwidth[0] = display.getWidth();
            devicedisplayheigtwidth[1] = display.getHeight();
        }
        // each scrollable tab gets at least a third of the screen width
        int mixwidth = devicedisplayheigtwidth[0] / 3;
        try {

            // If the library has no field by this name, the exception is printed and the tabs keep
            // TabLayout's own minimum; on a screen 1080 pixels wide, the value set is 1080 / 3 =
            // 360 pixels.
            Field declaredField = TabLayout.class.
                    getDeclaredField("mScrollableTabMinWidth");
            declaredField.setAccessible(true);

            declaredField.set(this, mixwidth);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e2) {
            e2.printStackTrace();
        }
    }
}
