/*
 * Tests two bottom-sheet listeners. SheetAnimationUpdateListener must copy the animator's value
 * into the drawable's interpolation and mark the drawable dirty. It must invalidate only once when
 * the same value arrives twice, and it must accept a null drawable.
 * SheetDismissClickListener.perform must set the behavior to its stored state and return true.
 */
package ui.bottomsheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import graphics.shape.MaterialShapeDrawable;
import graphics.shape.ShapeAppearance;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BottomSheetListenersTest {

    @Test
    public void animatorValueBecomesDrawableInterpolationOnce() {
        MaterialShapeDrawable drawable = new MaterialShapeDrawable(new ShapeAppearance(), Color.WHITE);
        // Cleared first, so the later check proves that the listener set it.
        drawable.dirty = false;
        int[] invalidations = {0};
        // A drawable holds its callback weakly: keep it reachable to the end.
        Drawable.Callback callback = new Drawable.Callback() {
            public void invalidateDrawable(Drawable who) { invalidations[0]++; }
            public void scheduleDrawable(Drawable who, Runnable what, long when) { }
            public void unscheduleDrawable(Drawable who, Runnable what) { }
        };
        drawable.setCallback(callback);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        // Halfway through a 0-to-1 animator the value is 0.5, which is the interpolation expected
        // below.
        animator.setCurrentFraction(0.5f);
        SheetAnimationUpdateListener listener = new SheetAnimationUpdateListener(new BottomSheetBehavior<View>(), drawable);
        listener.onAnimationUpdate(animator);
        // The same value again: a total of one invalidation shows that an unchanged value does not
        // invalidate a second time.
        listener.onAnimationUpdate(animator);
        assertEquals(0.5f, drawable.drawableState.interpolation, 0f);
        assertTrue(drawable.dirty);
        assertEquals(1, invalidations[0]);
        // The updates must leave the test's callback attached.
        assertSame(callback, drawable.getCallback());
        // A null drawable must not throw; reaching the end of the test is the only check.
        new SheetAnimationUpdateListener(new BottomSheetBehavior<View>(), null).onAnimationUpdate(animator);
    }

    @Test
    public void dismissCommandSetsStoredState() {
        BottomSheetBehavior<View> behavior = new BottomSheetBehavior<>();
        assertTrue(new SheetDismissClickListener(behavior, BottomSheetBehavior.STATE_EXPANDED)
                .perform(new View(RuntimeEnvironment.getApplication())));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, behavior.getState());
    }
}
