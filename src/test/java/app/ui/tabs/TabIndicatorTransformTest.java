/*
 * Checks the tab indicator's bounds while swiping between two tabs laid out at 0–100 and 200–300.
 * Halfway, the indicator spans 59 to 241 in either direction, wider than both tabs together, so
 * its two ends move at different speeds. At offset 1 it sits exactly on the target tab. Only left
 * and right change; the top of 44 and bottom of 48 set on the drawable stay.
 */
package app.ui.tabs;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import com.google.android.material.tabs.TabLayout;
import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TabIndicatorTransformTest {

    @Test
    public void indicatorStretchesBetweenTabs() {
        // The Material TabLayout requires a Material theme, so the application context is wrapped
        // in the app theme.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        TabLayout tabs = new TabLayout(context);
        View first = new View(context);
        first.layout(0, 0, 100, 48);
        View second = new View(context);
        second.layout(200, 0, 300, 48);
        ColorDrawable indicator = new ColorDrawable();
        indicator.setBounds(0, 44, 100, 48);
        TabIndicatorTransform transform = new TabIndicatorTransform();

        transform.updateIndicatorForOffset(tabs, first, second, 0.5f, indicator);
        assertEquals(new Rect(59, 44, 241, 48), indicator.getBounds());
        // Swapping the two tabs at 0.5 gives the same bounds, so the halfway position does not
        // depend on swipe direction.
        transform.updateIndicatorForOffset(tabs, second, first, 0.5f, indicator);
        assertEquals(new Rect(59, 44, 241, 48), indicator.getBounds());
        transform.updateIndicatorForOffset(tabs, first, second, 1f, indicator);
        assertEquals(new Rect(200, 44, 300, 48), indicator.getBounds());
    }
}
