/*
 * Holds the root of the recent-status layout; inflate builds it directly, and getRoot returns that
 * root to whatever displays the binding.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.R;

/**
 * Binding of activity_whatz_recent_status, the recent-status screens' layout.
 */
public final class RecentStatusBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public RecentStatusBinding(RelativeLayout rootView) {
        this.rootView = rootView;
    }

    public static RecentStatusBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false gives a detached root, so layout params set on the
        // XML root are not applied. The cast requires that root to be a RelativeLayout.
        return new RecentStatusBinding((RelativeLayout) inflater.inflate(R.layout.activity_whatz_recent_status, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
