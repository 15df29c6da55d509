/*
 * Shows an image whose file path arrives in the intent extra "picture_path" and lets the user
 * share it or go back. onCreate loads a native ad into the template frame, decodes the file into
 * the bitmap field, and wires the share and back buttons. Sharing writes that bitmap as a PNG into
 * the external cache, turns the file into a content URI through FileProvider, and opens a chooser
 * for ACTION_SEND. The back button and myActions both end in onBackPressed.
 */
package com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.mainui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.ui.BaseActivity;

import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.R;

import ads.AdManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class SaveActivity extends BaseActivity {

    /**
     * Decoded image shown on screen and reused by the share handler; null when the file is missing
     * or cannot be decoded.
     */
    public Bitmap bitmap;
    public ImageView backButton;
    public TextView shareView;
    public Boolean flag = Boolean.FALSE;
    public ImageView pictureView;


    @SuppressLint("MissingInflatedId")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        AdManager.instance.loadNativeAd(this, (FrameLayout) findViewById(R.id.my_template));

        pictureView = findViewById(R.id.picture);
        backButton = findViewById(R.id.backthome);
        shareView = findViewById(R.id.ivOther);

        Intent intent = getIntent();
        String picture_url = intent.getStringExtra("picture_path");

        File imgFile = new File(picture_url);
        // A missing file leaves the bitmap null, and the image view keeps whatever the layout
        // gives it.
        if (imgFile.exists()) {
            bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
        } else {
            bitmap = null;
        }

        // decodeFile also returns null for a file it cannot decode, so this one check covers both
        // failure cases.
        if (bitmap != null) {
            pictureView.setImageBitmap(bitmap);
        }



        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Bitmap bitmap = SaveActivity.this.bitmap;

                try {
                    // Every share writes to the same my_images/image.png under the external cache,
                    // replacing the previous copy; mkdirs returns false when the folder already
                    // exists, so its result is ignored.
                    File cachePath = new File(SaveActivity.this.getExternalCacheDir(), "my_images");
                    //noinspection ResultOfMethodCallIgnored
                    cachePath.mkdirs();

                    File imageFile = new File(cachePath, "/image.png");
                    // The stream is closed by try-with-resources; a write error is only logged,
                    // and the share still goes ahead with the file as it stands.
                    try (FileOutputStream outputStream = new FileOutputStream(imageFile)) {
                        // PNG is lossless, so the quality value 100 does not change the output.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                        outputStream.flush();

                    } catch (FileNotFoundException e3) {
                        e3.printStackTrace();
                    } catch (IOException e4) {
                        e4.printStackTrace();

                    }

                    // The authority must match a FileProvider declared as the package name plus
                    // ".provider"; if it does not, getUriForFile throws, and the outer catch shows
                    // the error toast.
                    Uri uri = FileProvider.getUriForFile(SaveActivity.this, SaveActivity.this.getApplicationContext().getPackageName() + ".provider", imageFile);

                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    // Lets the app chosen in the chooser read the content URI without any storage
                    // permission of its own.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "Shadow name maker from below link : \n\nhttps://play.google.com/store/apps/details?id=" + SaveActivity.this.getPackageName());
                    SaveActivity.this.startActivity(Intent.createChooser(shareIntent, "Share with"));
                    return;
                } catch (Exception e5) {
                    e5.printStackTrace();
                    Toast.makeText(SaveActivity.this, "Error occurred! ", Toast.LENGTH_SHORT).show();
                    return;
                }


            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                goBack(SaveActivity.this);
            }
        });

    }

    public static void goBack(SaveActivity saveActivity) {
        saveActivity.onBackPressed();
    }

    /**
     * Takes a View so it can act as a click handler; the view itself is ignored.
     */
    public void myActions(View view) {
        onBackPressed();
    }

    public void open_instagram(View view) {
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.e(getClass().getSimpleName(), "onResume()");

    }

}
