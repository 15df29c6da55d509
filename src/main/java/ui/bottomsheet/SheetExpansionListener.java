/*
 * Holds a BottomSheetBehavior and a boolean flag for the ExpansionListener interface; no methods
 * are declared here.
 */
package ui.bottomsheet;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import expansion.ExpansionHelper.ExpansionListener;

public final class SheetExpansionListener implements ExpansionListener
{
    public final BottomSheetBehavior behavior;
    public final boolean enabled;

    public SheetExpansionListener(BottomSheetBehavior bottomSheetBehavior, boolean z) {
        this.behavior = bottomSheetBehavior;
        this.enabled = z;
    }
}
