// Stand-in for uCrop's UCropActivity (com.yalantis:ucrop): crops the input image to the requested aspect ratio with the Bitmap API,
// writes it as JPEG to the output Uri and returns RESULT_OK with that Uri. No crop screen. Not the real library.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri input = intent.getParcelableExtra("com.yalantis.ucrop.InputUri");
        Uri output = intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        float ratioX = intent.getFloatExtra("com.yalantis.ucrop.AspectRatioX", 0);
        float ratioY = intent.getFloatExtra("com.yalantis.ucrop.AspectRatioY", 0);
        int quality = intent.getIntExtra("com.yalantis.ucrop.CompressionQuality", 90);
        // A failure sets the error code without the error extra, so UCrop.getError gives null,
        // unlike the library, which attaches the Throwable.
        try {
            Bitmap source;
            try (InputStream in = "file".equals(input.getScheme())
                    ? new FileInputStream(input.getPath()) : getContentResolver().openInputStream(input)) {
                source = BitmapFactory.decodeStream(in);
            }
            if (source == null) {
                throw new IOException("Cannot decode " + input);
            }
            Bitmap cropped = ratioX > 0 && ratioY > 0 ? centreCrop(source, ratioX, ratioY) : source;
            try (OutputStream out = "file".equals(output.getScheme())
                    ? new FileOutputStream(new File(output.getPath())) : getContentResolver().openOutputStream(output)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, quality, out);
            }
            // Returns only the output Uri, while the library also adds the crop's width, height
            // and offsets.
            setResult(RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", output));
        } catch (Exception e) {
            // UCrop.RESULT_ERROR
            setResult(96);
        }
        finish();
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
