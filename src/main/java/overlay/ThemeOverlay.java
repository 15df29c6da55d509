/*
 * A static pass-through to the Material library's MaterialThemeOverlay.wrap. The four arguments
 * are the ones a view constructor receives, and the returned Context, which may wrap the given
 * one, is what the view should use.
 */
package overlay;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.theme.overlay.MaterialThemeOverlay;

/**
 * Applies the materialThemeOverlay named by the view's attributes or its default style.
 */
public final class ThemeOverlay {

    public static Context wrap(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        return MaterialThemeOverlay.wrap(context, attributeSet, defStyleAttr, defStyleRes);
    }
}
