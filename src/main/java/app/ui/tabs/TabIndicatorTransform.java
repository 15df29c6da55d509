/*
 * Moves a tab indicator between two tabs during a scroll, with the two edges following different
 * curves. The leading edge follows sin and the trailing edge follows 1 − cos of offset·π/2, so the
 * front runs ahead and the back catches up.
 */
package app.ui.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class TabIndicatorTransform extends TabIndicatorInterpolator {

    @Override
    public final void updateIndicatorForOffset(TabLayout tabLayout, View startView, View endView, float offset, Drawable indicator) {
        float rightFraction;
        float leftFraction;
        RectF startIndicator = TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, startView);
        RectF endIndicator = TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, endView);
        // The two edges move at different rates, so the indicator stretches while it moves.
        if (startIndicator.left < endIndicator.left) {
            // At offset 0.5 the angle is π/4, giving sin ≈ 0.707 and 1 − cos ≈ 0.293. Moving
            // right, the left edge is at 0.293 and the right edge at 0.707. At offset 1 both
            // fractions are 1.
            double angle = (offset * 3.141592653589793d) / 2.0d;
            leftFraction = (float) (1.0d - Math.cos(angle));
            rightFraction = (float) Math.sin(angle);
        } else {
            double angle = (offset * 3.141592653589793d) / 2.0d;
            leftFraction = (float) Math.sin(angle);
            rightFraction = (float) (1.0d - Math.cos(angle));
        }
        // Only left and right change; top and bottom come from the current bounds. The edges are
        // cast to int, so fractional positions are truncated.
        indicator.setBounds(app.anim.Interpolation.lerp(leftFraction, (int) startIndicator.left, (int) endIndicator.left), indicator.getBounds().top, app.anim.Interpolation.lerp(rightFraction, (int) startIndicator.right, (int) endIndicator.right), indicator.getBounds().bottom);
    }
}
