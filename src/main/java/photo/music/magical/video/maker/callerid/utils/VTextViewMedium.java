/*
 * Text view whose constructor loads App_Fonts.ttf from the assets and applies it.
 */
package photo.music.magical.video.maker.callerid.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class VTextViewMedium extends AppCompatTextView {

    public VTextViewMedium(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Each view creates its own Typeface, and createFromAsset throws a RuntimeException if the
        // asset is missing.
        setTypeface(Typeface.createFromAsset(context.getAssets(), "App_Fonts.ttf"));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
