/*
 * Holds the saved viewer's root RelativeLayout and its ad FrameLayout. getRoot returns the root to
 * whatever displays this binding.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_whatz_saved_viewer.
 */
public final class SavedViewerBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final FrameLayout adview;

    public SavedViewerBinding(RelativeLayout rootView, FrameLayout adview) {
        this.rootView = rootView;
        this.adview = adview;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
