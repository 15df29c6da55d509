/*
 * Holds the image viewer's root RelativeLayout and its ad FrameLayout. getRoot returns the root to
 * whatever displays this binding.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_whatz_image_viewer.
 */
public final class ImageViewerBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final FrameLayout adview;

    public ImageViewerBinding(RelativeLayout rootView, FrameLayout adview) {
        this.rootView = rootView;
        this.adview = adview;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
