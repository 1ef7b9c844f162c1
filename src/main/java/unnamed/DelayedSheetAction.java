package unnamed;

import org.telegram.ui.ActionBar.BottomSheet;

/**
 * Posted a moment after a sheet's action failed (DismissOnResult got false): the sheet stays open
 * and its button leaves the loading state, so the action can be tried again. Both kinds, 0 and 1,
 * do this.
 */
public final class DelayedSheetAction implements Runnable {
    public final ActionButton button;

    public DelayedSheetAction(BottomSheet sheet, ActionButton button, byte kind) {
        this.button = button;
    }

    @Override
    public final void run() {
        button.setLoading(false);
    }
}
