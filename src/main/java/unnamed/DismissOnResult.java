/*
 * Handles a Boolean result for a bottom sheet. True dismisses the sheet at once, while false
 * schedules a DelayedSheetAction for the sheet and its ActionButton 400 ms later.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.BottomSheet;

public final class DismissOnResult implements Acceptor {
    public final byte kind;
    public final BottomSheet dialog;
    public final ActionButton task;
    
    public DismissOnResult(final BottomSheet dialog, final ActionButton task, byte kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.task = task;
    }
    
    @Override
    public final void accept(final Object o) {
        final byte kind = this.kind;
        final ActionButton task = this.task;
        // Both branches are the same, except that kind 0 passes 0 to DelayedSheetAction and every
        // other kind passes 1. A null or non-Boolean argument throws on the cast or unboxing.
        switch (kind) {
            case 0: {
                if (((Boolean)o).booleanValue()) {
                    this.dialog.dismiss();
                    return;
                }
                AndroidUtilities.runOnUIThread(new DelayedSheetAction(this.dialog, task, (byte)0), 400L);
                return;
            }
            default: {
                if (((Boolean)o).booleanValue()) {
                    this.dialog.dismiss();
                    return;
                }
                AndroidUtilities.runOnUIThread(new DelayedSheetAction(this.dialog, task, (byte)1), 400L);
                return;
            }
        }
    }
}
