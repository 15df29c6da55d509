/*
 * Tests LineHeightTextView under AppTheme. getFirstDimensionPixelSize tries the given indices in
 * order and returns the first dimension that is set, or -1. The view takes its line height from
 * its textAppearance unless its own attributes set one. It applies the height again on
 * setTextAppearance and keeps it when a style has none. The last case checks a theme that disables
 * this.
 */
package ui.lineheight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LineHeightTextViewTest {
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void firstDimensionPixelSizeTakesFirstIndexSet() {
        TypedArray body1 = context.obtainStyledAttributes(android.R.style.TextAppearance_Material_Body1,
                new int[] {android.R.attr.textSize, android.R.attr.lineHeight});
        // Index 1 (lineHeight) is not set in Body1, so index 0's textSize is returned: 14 px at
        // this density.
        assertEquals(14, LineHeightTextView.getFirstDimensionPixelSize(context, body1, 1, 0));
        assertEquals(-1, LineHeightTextView.getFirstDimensionPixelSize(context, body1, 1));
        // Passing no indices at all also gives -1.
        assertEquals(-1, LineHeightTextView.getFirstDimensionPixelSize(context, body1));
        body1.recycle();
    }

    @Test
    public void lineHeightComesFromAppearanceUnlessViewSetsOne() {
        AttributeSet appearanceOnly = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.textAppearance, "@style/TextAppearance.Material3.BodyLarge").build();
        assertEquals(24, new LineHeightTextView(context, appearanceOnly).getLineHeight());

        AttributeSet ownLineHeight = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.textAppearance, "@style/TextAppearance.Material3.BodyLarge")
                .addAttribute(android.R.attr.lineHeight, "37px").build();
        // The view's own 37px takes precedence over BodyLarge's 24.
        assertEquals(37, new LineHeightTextView(context, ownLineHeight).getLineHeight());

        LineHeightTextView plain = new LineHeightTextView(context, null);
        plain.setTextAppearance(context, R.style.TextAppearance_Material3_BodyLarge);
        assertEquals(24, plain.getLineHeight());
        // Body1 sets no lineHeight, as the -1 above shows, so the 24 stays.
        plain.applyLineHeightFromStyle(android.R.style.TextAppearance_Material_Body1, context.getTheme());
        assertEquals(24, plain.getLineHeight());

        Context disabled = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.TestThemeWithLineHeightDisabled);
        LineHeightTextView off = new LineHeightTextView(disabled, null);
        off.setTextAppearance(disabled, R.style.TestStyleWithLineHeight);
        // This only asserts that the height is not 200 under the disabling theme, not what the
        // height is.
        assertNotEquals(200, off.getLineHeight());
    }
}
