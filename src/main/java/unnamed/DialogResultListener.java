/*
 * Dialog click handler that passes a Boolean and session.getResult() to a ResultConsumer, then
 * dismisses the dialog held in slot 0 of a shared array. Mode 0 sends Boolean.TRUE and any other
 * mode sends Boolean.FALSE, so one class can serve two different buttons.
 */
package unnamed;

import org.telegram.ui.ActionBar.AlertDialog;

public final class DialogResultListener implements ChangeListener {
    public final byte mode;
    public final ResultConsumer callback;
    public final OverlayRenderer2 session;
    /**
     * Only index 0 is read, and it may still be null when a click arrives, in which case nothing
     * is dismissed.
     */
    public final AlertDialog[] dialogs;

    public DialogResultListener(ResultConsumer callback, OverlayRenderer2 session, AlertDialog[] alertDialogBases, byte mode) {
        this.mode = mode;
        this.callback = callback;
        this.session = session;
        this.dialogs = alertDialogBases;
    }

    @Override
    public final void onDialogClick(AlertDialog dialog, int which) {
        byte mode = this.mode;

        AlertDialog[] dialogs = this.dialogs;
        OverlayRenderer2 session = this.session;
        ResultConsumer callback = this.callback;

        switch (mode) {
            case 0: {
                // The result is read from the session and delivered to the callback before the
                // dialog is dismissed.
                callback.accept(Boolean.TRUE, session.getResult());
                AlertDialog first = dialogs[0];
                if (first != null) {
                    first.dismiss();
                }
                return;
            }
            default: {
                callback.accept(Boolean.FALSE, session.getResult());
                AlertDialog first = dialogs[0];
                if (first != null) {
                    first.dismiss();
                }
                return;
            }
        }
    }
}
