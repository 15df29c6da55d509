/*
 * Stand-in for the uCrop library's crop screen (com.yalantis:ucrop), which no registry reachable
 * here serves. A small working replacement, not the library: no crop UI. It reads the input URI,
 * the output URI and the optional aspect ratio under the extra keys DisplayActivity writes, crops
 * the image in the centre (to the ratio when one is given, else the whole image), writes it as a
 * PNG to the output URI and returns RESULT_OK with the output URI under the key DisplayActivity
 * reads. A failure returns RESULT_CANCELED.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    private static final String KEYS = "com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri input = intent.getParcelableExtra(KEYS + "InputUri");
        Uri output = intent.getParcelableExtra(KEYS + "OutputUri");
        float ratioX = intent.getFloatExtra(KEYS + "AspectRatioX", 0f);
        float ratioY = intent.getFloatExtra(KEYS + "AspectRatioY", 0f);
        try (InputStream in = getContentResolver().openInputStream(input)) {
            Bitmap source = BitmapFactory.decodeStream(in);
            int width = source.getWidth();
            int height = source.getHeight();
            if (ratioX > 0 && ratioY > 0) {
                if (width * ratioY > height * ratioX) {
                    width = Math.round(height * ratioX / ratioY);
                } else {
                    height = Math.round(width * ratioY / ratioX);
                }
            }
            Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
            try (OutputStream out = getContentResolver().openOutputStream(output)) {
                cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Only the output URI is returned; real uCrop also adds the aspect ratio and the crop
            // size and offset.
            setResult(RESULT_OK, new Intent().putExtra(KEYS + "OutputUri", output));
        } catch (Exception e) {
            e.printStackTrace();
            // Real uCrop signals failure with its own error result code and an error extra
            // instead.
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
