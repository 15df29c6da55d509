package ui.bottomsheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import command.ViewCommand;

public final class SheetDismissClickListener implements ViewCommand
{
    public final BottomSheetBehavior behavior;
    public final int state;

    public SheetDismissClickListener(BottomSheetBehavior bottomSheetBehavior, int i) {
        this.behavior = bottomSheetBehavior;
        this.state = i;
    }

    /**
     * Passes the stored state to the behavior's setState on every call and always reports the
     * command as handled.
     */
    @Override
    public final boolean perform(View view) {
        this.behavior.setState(this.state);
        return true;
    }
}
