/*
 * Reads one boolean attribute from a context's theme, falling back to a default chosen by the
 * caller.
 */
package themes;

import android.content.Context;
import android.util.TypedValue;

public final class ThemeFlags {

    /**
     * The theme's boolean value for attr, or defaultValue when the theme sets none.
     */
    public static boolean resolveBoolean(Context context, int attr, boolean defaultValue) {
        TypedValue typedValue = new TypedValue();
        // With resolveRefs set to true, references are followed to their final value. A value of
        // any type other than boolean counts as unset and returns defaultValue.
        if (context.getTheme().resolveAttribute(attr, typedValue, true) && typedValue.type == TypedValue.TYPE_INT_BOOLEAN) {
            return typedValue.data != 0;
        }
        return defaultValue;
    }
}
