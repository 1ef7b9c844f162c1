/*
 * A Runnable that shows or dismisses the AlertDialog held in slot 0 of a shared one-element array,
 * with the action chosen by type. Type 0 creates a dialog and shows it after 500 ms. Types 2, 3, 9
 * and any unlisted type dismiss it, swallow any error and clear the slot. Types 1 and 8 dismiss
 * only a non-null dialog and leave it in the slot. Types 6 and 7 dismiss with no check, and 4 and
 * 5 post a 6 or 7 task to the UI thread.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.ui.ActionBar.AlertDialog;

public final class DialogDismissTask implements Runnable {
    public final byte type;
    /**
     * This one-element array is shared by several tasks, so a dialog stored by one task is seen by
     * the others.
     */
    public final AlertDialog[] dialogHolder;

    public DialogDismissTask(final AlertDialog[] dialogHolder, final byte type) {
        this.type = type;
        this.dialogHolder = dialogHolder;
    }

    @Override
    public final void run() {
        final byte type = this.type;
        final AlertDialog[] dialogHolder = this.dialogHolder;
        switch (type) {
            case 0: {
                (dialogHolder[0] = new AlertDialog(3, null, ApplicationLoader.applicationContext)).showDelayed(500L);
                break;
            }
            case 3: {
                try {
                    // If the slot is null, the NullPointerException is swallowed by the catch, and
                    // the slot ends up null either way.
                    dialogHolder[0].dismiss();
                }
                catch (final Throwable t) {}
                dialogHolder[0] = null;
                break;
            }
            case 1: {
                final AlertDialog alertDialogBase = dialogHolder[0];
                if (alertDialogBase != null) {
                    // The dismissed dialog stays in the slot, unlike the types that clear it.
                    alertDialogBase.dismiss();
                    break;
                }
                break;
            }
            case 2: {
                try {
                    dialogHolder[0].dismiss();
                }
                catch (final Throwable t2) {}
                dialogHolder[0] = null;
                break;
            }
            case 9: {
                try {
                    dialogHolder[0].dismiss();
                }
                catch (final Throwable t3) {}
                dialogHolder[0] = null;
                break;
            }
            case 4: {
                // Cases 4 and 5 don't dismiss now. They hand a task of type 6 (or 7) to
                // AndroidUtilities.runOnUIThread, which does the dismiss in a later run.
                AndroidUtilities.runOnUIThread(new DialogDismissTask(dialogHolder, (byte)6));
                break;
            }
            case 5: {
                AndroidUtilities.runOnUIThread(new DialogDismissTask(dialogHolder, (byte)7));
                break;
            }
            case 6: {
                // There is no null check here, so a null slot throws NullPointerException out of
                // run.
                dialogHolder[0].dismiss();
                break;
            }
            case 7: {
                dialogHolder[0].dismiss();
                break;
            }
            case 8: {
                final AlertDialog alertDialogBase2 = dialogHolder[0];
                if (alertDialogBase2 != null) {
                    alertDialogBase2.dismiss();
                    break;
                }
                break;
            }
            default: {
                try {
                    dialogHolder[0].dismiss();
                }
                catch (final Throwable t4) {}
                dialogHolder[0] = null;
                break;
            }
        }
    }
}
