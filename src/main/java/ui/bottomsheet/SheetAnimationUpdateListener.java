/*
 * Copies each animated float from a ValueAnimator into a MaterialShapeDrawable's interpolation and
 * asks the drawable to redraw. It skips the update when there is no drawable or the value has not
 * changed.
 */
package ui.bottomsheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import graphics.shape.MaterialShapeDrawable;

public final class SheetAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    public final BottomSheetBehavior behavior;
    public final MaterialShapeDrawable drawable;

    public SheetAnimationUpdateListener(BottomSheetBehavior bottomSheetBehavior, MaterialShapeDrawable materialShapeDrawable) {
        this.behavior = bottomSheetBehavior;
        this.drawable = materialShapeDrawable;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values; any other type throws ClassCastException.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        MaterialShapeDrawable materialShapeDrawable = this.drawable;
        if (materialShapeDrawable == null) {
            return;
        }
        MaterialShapeDrawable.DrawableState drawableState = materialShapeDrawable.drawableState;
        // An unchanged value returns early, with no dirty flag and no redraw.
        if (drawableState.interpolation == floatValue) {
            return;
        }
        drawableState.interpolation = floatValue;
        // The drawable is marked dirty before invalidateSelf, so the redraw sees the changed
        // state.
        materialShapeDrawable.dirty = true;
        materialShapeDrawable.invalidateSelf();
    }
}
