/*
 * A TextView that takes its line height from its text appearance when its own attributes set none.
 * The step runs only when a theme boolean is true, and that boolean defaults to true. The
 * constructor wraps the context in a theme overlay and reads attribute indices 1 and 2 of the
 * view's attributes. Only if neither gives a size does it read the appearance resource at index 0
 * and apply that style's line height. setTextAppearance repeats the appearance step after the
 * usual styling. getFirstDimensionPixelSize returns the first size found among the given indices
 * and follows theme attribute references.
 */
package ui.lineheight;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.R;

import overlay.ThemeOverlay;
import styleable.TextStyleables;
import themes.ThemeFlags;

public final class LineHeightTextView extends AppCompatTextView {
    public LineHeightTextView(Context context, AttributeSet attributeSet) {
        // The wrapped context is passed to the superclass, so getContext below returns the themed
        // one.
        super(ThemeOverlay.wrap(context, attributeSet, android.R.attr.textViewStyle, 0), attributeSet, android.R.attr.textViewStyle);
        Context themedContext = getContext();
        if (ThemeFlags.resolveBoolean(themedContext, R.attr.textAppearanceLineHeightEnabled, true)) {
            Resources.Theme theme = themedContext.getTheme();
            TypedArray obtainStyledAttributes = theme.obtainStyledAttributes(attributeSet, TextStyleables.TEXT_VIEW, android.R.attr.textViewStyle, 0);
            boolean z = false;
            // A result of -1 means neither index gave a size.
            int firstDimensionPixelSize = getFirstDimensionPixelSize(themedContext, obtainStyledAttributes, 1, 2);
            // This array is recycled before a second one is obtained from the same attributes.
            obtainStyledAttributes.recycle();
            if (firstDimensionPixelSize != -1) {
                z = true;
            }
            // Only fall back to the text appearance when the view sets no line height itself.
            if (!z) {
                TypedArray appearanceAttributes = theme.obtainStyledAttributes(attributeSet, TextStyleables.TEXT_VIEW, android.R.attr.textViewStyle, 0);
                // A result of -1 means no appearance resource is set, and the line height is left
                // unchanged.
                int resourceId = appearanceAttributes.getResourceId(0, -1);
                appearanceAttributes.recycle();
                if (resourceId != -1) {
                    applyLineHeightFromStyle(resourceId, theme);
                }
            }
        }
    }

    public static int getFirstDimensionPixelSize(Context context, TypedArray typedArray, int... iArr) {
        int i = -1;
        // The loop stops at the first index that gives a non-negative size. For example, if index
        // 1 gives -1 and index 2 gives 24, the result is 24.
        for (int i2 = 0; i2 < iArr.length && i < 0; i2++) {
            int i3 = iArr[i2];
            TypedValue typedValue = new TypedValue();
            // Type 2 is TypedValue.TYPE_ATTRIBUTE. The value's data is a theme attribute id, which
            // is resolved against the current theme.
            if (typedArray.getValue(i3, typedValue) && typedValue.type == 2) {
                TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[]{typedValue.data});
                i = obtainStyledAttributes.getDimensionPixelSize(0, -1);
                obtainStyledAttributes.recycle();
            } else {
                // A direct dimension, or -1 when the index is unset.
                i = typedArray.getDimensionPixelSize(i3, -1);
            }
        }
        return i;
    }

    public final void applyLineHeightFromStyle(int i, Resources.Theme theme) {
        TypedArray obtainStyledAttributes = theme.obtainStyledAttributes(i, TextStyleables.TEXT_APPEARANCE);
        int firstDimensionPixelSize = getFirstDimensionPixelSize(getContext(), obtainStyledAttributes, 1, 2);
        obtainStyledAttributes.recycle();
        // A size of 0 is applied; only -1 leaves the line height unchanged.
        if (firstDimensionPixelSize >= 0) {
            setLineHeight(firstDimensionPixelSize);
        }
    }

    @Override
    public final void setTextAppearance(Context context, int i) {
        super.setTextAppearance(context, i);
        // The flag is resolved from the passed context, not the view's own.
        if (ThemeFlags.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
            applyLineHeightFromStyle(i, context.getTheme());
        }
    }
}
