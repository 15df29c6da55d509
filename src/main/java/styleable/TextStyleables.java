package styleable;

import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.R;

/**
 * Attribute sets read by LineHeightTextView, sorted by attribute id.
 */
public final class TextStyleables {
    /** android:textAppearance, android:lineHeight, app:lineHeight. */
    public static final int[] TEXT_VIEW = R.styleable.MaterialTextView;
    /** android:letterSpacing, android:lineHeight, app:lineHeight. */
    public static final int[] TEXT_APPEARANCE = R.styleable.MaterialTextAppearance;
}
