/*
 * Shows one video in a VideoView. createBinding inflates the layout and pairs its root with the ad
 * container found through BindingViewFinder. initViews loads a banner into that container, wires
 * the back arrow to onBackPressed, and hands the "video" extra, parsed as a URI, to the VideoView.
 * Once the media is prepared, playback starts and a MediaController is attached. onBackPressed
 * pauses playback before the normal back handling runs.
 */
package com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.statusSaver.Activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.viewbinding.ViewBinding;

import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.R;

import ads.AdManager;
import base.BackClickListener;
import binding.VideoViewerBinding;
import host.HostActivity;
import views.BindingViewFinder;

/**
 * Plays one recent video status whose URI arrives in the "video" extra.
 */
public class WhatzVIdeoViewerActivity extends HostActivity {
    public VideoView videoView;

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_whatz_video_viewer, null, false);
        return new VideoViewerBinding((RelativeLayout) view, (FrameLayout) BindingViewFinder.findChildView(R.id.adview, view));
    }

    /**
     * Nothing runs here; all wiring happens in initViews.
     */
    @Override
    public final void onSetupComplete() {

    }

    @Override
    public final void initViews() {
        AdManager.instance.loadBanner(this, (FrameLayout) findViewById(R.id.adview));
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new BackClickListener() {
            @Override
            public final void onClicked() {
                onBackPressed();
            }
        });
        this.videoView = (VideoView) findViewById(R.id.video_view);
        this.videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("video")));
        this.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public final void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.start();
                // The controller is attached only after preparation, so its controls act on media
                // that is ready.
                WhatzVIdeoViewerActivity.this.videoView.setMediaController(new MediaController(WhatzVIdeoViewerActivity.this));
            }
        });
    }

    @Override
    public final void onBackPressed() {
        // Pausing before super.onBackPressed stops playback before the screen is left.
        this.videoView.pause();
        super.onBackPressed();
    }
}
