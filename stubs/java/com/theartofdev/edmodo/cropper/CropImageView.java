// Stand-in for Android-Image-Cropper's CropImageView (com.theartofdev.edmodo:android-image-cropper): shows the image and
// crops the largest centred rectangle of the set aspect ratio with the Bitmap API. No crop window. Not the real library.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.InputStream;

public class CropImageView extends ImageView {
    private Bitmap bitmap;
    private boolean fixedAspectRatio;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Decodes on the calling thread; a Uri that cannot be read leaves the view empty.
    public void setImageUriAsync(Uri uri) {
        try (InputStream in = "file".equals(uri.getScheme())
                ? new FileInputStream(uri.getPath()) : getContext().getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            bitmap = null;
        }
        setImageBitmap(bitmap);
    }

    public void setFixedAspectRatio(boolean fixed) {
        this.fixedAspectRatio = fixed;
    }

    public void setAspectRatio(int x, int y) {
        this.aspectRatioX = x;
        this.aspectRatioY = y;
    }

    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        return fixedAspectRatio ? centreCrop(bitmap, aspectRatioX, aspectRatioY) : bitmap;
    }

    // the largest centred rectangle of ratio x:y inside source
    private static Bitmap centreCrop(Bitmap source, float x, float y) {
        int width = source.getWidth();
        int height = source.getHeight();
        if (width * y > height * x) {
            width = Math.max(1, Math.round(height * x / y));
        } else {
            height = Math.max(1, Math.round(width * y / x));
        }
        return Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
    }
}
