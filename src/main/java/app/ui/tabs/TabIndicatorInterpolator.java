/*
 * Subclasses set the indicator drawable's bounds for a scroll offset. The static helper gives a
 * tab's full bounds within its parent, which subclasses can interpolate between.
 */
package app.ui.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

/**
 * Moves a tab layout's indicator between two tabs as the pager scrolls.
 */
public abstract class TabIndicatorInterpolator {

    /**
     * The indicator spans the whole tab view; no tab gives an empty rect.
     */
    static RectF calculateIndicatorWidthForTab(TabLayout tabLayout, View tab) {
        // tabLayout is not read here; the rect is the view's own left, top, right and bottom.
        return tab == null ? new RectF() : new RectF(tab.getLeft(), tab.getTop(), tab.getRight(), tab.getBottom());
    }

    /**
     * Sets indicator's bounds for offset 0..1 of the way from startView to endView.
     */
    public abstract void updateIndicatorForOffset(TabLayout tabLayout, View startView, View endView, float offset, Drawable indicator);
}
