/*
 * Shows one saved status, either an image or a video, named by the launching intent's extras. The
 * "type" extra picks the mode. A value containing "image" loads the "path" extra into the image
 * view with Glide; any other value plays the path as a video URI with playback controls. The view
 * that is not used is hidden.
 */
package com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.statusSaver.Activity;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.BaseBundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.R;

import views.BindingViewFinder;
import ads.AdManager;
import binding.SavedViewerBinding;
import androidx.viewbinding.ViewBinding;
import base.BackClickListener;
import host.HostActivity;

public class WhatzSavedViewer extends HostActivity {
    public String path;
    public String type;
    public ImageView imageView;
    public VideoView videoView;

    /**
     * Same required-view check as the saved-status screen: i tracks the ID being tested, so a
     * missing saved_video view, for example, throws naming R.id.saved_video.
     */
    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_whatz_saved_viewer, null, false);
        int i = R.id.adview;
        FrameLayout layout = (FrameLayout) BindingViewFinder.findChildView(R.id.adview, view);
        if (layout != null) {
            i = R.id.iv_back;
            if ((ImageView) BindingViewFinder.findChildView(R.id.iv_back, view) != null) {
                i = R.id.saved_image;
                if ((ImageView) BindingViewFinder.findChildView(R.id.saved_image, view) != null) {
                    i = R.id.saved_video;
                    if ((VideoView) BindingViewFinder.findChildView(R.id.saved_video, view) != null) {
                        i = R.id.toolbar;
                        if ((RelativeLayout) BindingViewFinder.findChildView(R.id.toolbar, view) != null) {
                            i = R.id.tv_title;
                            if ((TextView) BindingViewFinder.findChildView(R.id.tv_title, view) != null) {
                                return new SavedViewerBinding((RelativeLayout) view, layout);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onSetupComplete() {

    }

    @SuppressLint("WrongConstant")
    @Override
    public final void initViews() {
        AdManager.instance.showBanner(this, (FrameLayout) findViewById(R.id.adview));

        ImageView backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new BackClickListener() {
            @Override
            public final void onClicked() {
                onBackPressed();
            }
        });

        // The intent must carry extras with a non-null "type"; otherwise the getString or contains
        // call throws.
        BaseBundle extras = getIntent().getExtras();
        this.path = extras.getString("path");
        this.type = extras.getString("type");
        extras.getString("pack");
        this.imageView = (ImageView) findViewById(R.id.saved_image);
        this.videoView = (VideoView) findViewById(R.id.saved_video);
        // Matching is by substring, so a type such as "image/jpeg" also selects image mode.
        if (this.type.contains("image")) {
            this.videoView.setVisibility(View.GONE);
            Glide.with(this).load(this.path).into(this.imageView);
            return;
        }
        this.imageView.setVisibility(View.GONE);

        this.videoView.setVideoURI(Uri.parse(path));
        // Playback starts only once the video is prepared, and the controller is attached at that
        // same moment, so the controls appear after loading.
        this.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public final void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.start();
                WhatzSavedViewer.this.videoView.setMediaController(new MediaController(WhatzSavedViewer.this));
            }
        });
    }


    @Override
    public final void onBackPressed() {
        // Pausing runs in both modes; the video view exists even when hidden, because
        // createBinding requires it.
        this.videoView.pause();
        super.onBackPressed();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
