/*
 * Shows one image full-screen under a banner ad. createBinding inflates the layout and checks five
 * required views in a fixed order, throwing if one is absent. initViews then loads the banner,
 * makes the back arrow call onBackPressed, and hands the "image" string extra to Glide.
 */
package com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.statusSaver.Activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.R;

import views.BindingViewFinder;

import ads.AdManager;
import binding.ImageViewerBinding;
import base.BackClickListener;
import host.HostActivity;
import androidx.viewbinding.ViewBinding;


public class WhatzImageViewerActivity extends HostActivity {
    public ImageView imageView;
    public String imagePath;

    public WhatzImageViewerActivity() {
        // Starts empty so the field is never null before initViews runs. initViews may still
        // replace it with null when the intent has no "image" extra.
        imagePath = "";
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflates the layout and checks that every required view is present.
        View view = getLayoutInflater().inflate(R.layout.activity_whatz_image_viewer, null, false);
        // missingId always holds the ID being checked, and each passed check moves it to the next
        // one. If adview is found but imageView is not, missingId stays at imageView and the
        // exception names it.
        int missingId = R.id.adview;
        FrameLayout adView = (FrameLayout) BindingViewFinder.findChildView(R.id.adview, view);
        if (adView != null) {
            missingId = R.id.imageView;
            if (BindingViewFinder.findChildView(R.id.imageView, view) != null) {
                missingId = R.id.iv_back;
                if (BindingViewFinder.findChildView(R.id.iv_back, view) != null) {
                    missingId = R.id.toolbar;
                    if (BindingViewFinder.findChildView(R.id.toolbar, view) != null) {
                        missingId = R.id.tv_title;
                        if (BindingViewFinder.findChildView(R.id.tv_title, view) != null) {
                            // Only the root and the ad container go into the binding. initViews
                            // finds the other views again with findViewById.
                            return new ImageViewerBinding((RelativeLayout) view, adView);
                        }
                    }
                }
            }
        }
        // getResourceName gives the "package:type/entry" form, so the message names the view
        // itself and not a raw number.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        // The banner is placed in the same adview container that createBinding required.
        AdManager.instance.loadBanner(this, (FrameLayout) findViewById(R.id.adview));
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new BackClickListener() {
            @Override
            public final void onClicked() {
                onBackPressed();
            }

        });
        // The image view must be assigned before the Glide call below, which loads into this
        // field.
        this.imageView = findViewById(R.id.imageView);
        Intent intent = getIntent();
        if (intent != null) {
            imagePath = intent.getStringExtra("image");
            intent.getStringExtra("type");
            intent.getStringExtra("pack");
            // A missing "image" extra leaves the view empty instead of passing null to Glide.
            if (imagePath != null) {
                // Loads the image into the view with Glide.
                Glide.with(WhatzImageViewerActivity.this)
                        .load(imagePath).into(this.imageView);
            }
        }
    }

    @Override
    public final void onSetupComplete() {

    }
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    public final void onResume() {
        super.onResume();
    }
}
