/*
 * A static generic wrapper over ViewBindings.findChildViewById that takes the id first. The type T
 * is not checked here, so a wrong T fails only where the caller uses the result.
 */
package views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * Finds a view of an inflated binding layout by its id; null when the layout lacks it.
 */
public final class BindingViewFinder {

    public static <T extends View> T findChildView(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }
}
