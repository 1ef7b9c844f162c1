/*
 * A Runnable that, when run, reports false to an optional callback and then dismisses the dialog.
 */
package unnamed;

public final class DialogDismissTask3 implements Runnable {
    public final byte mode;
    public final ConfirmDialog dialog;
    public final Callback10 callback;

    public DialogDismissTask3(ConfirmDialog dialog, Callback10 callback, byte mode) {
        this.mode = mode;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void run() {
        byte mode = this.mode;
        Callback10 callback = this.callback;
        ConfirmDialog dialog = this.dialog;
        // All three branches do the same thing, so the value of mode never changes the outcome.
        switch (mode) {
            case 0:
                if (callback != null) {
                    // The callback receives FALSE before dismiss() is called, and a null callback
                    // is simply skipped.
                    callback.onResult(Boolean.FALSE);
                }
                dialog.dismiss();
                return;
            case 1:
                if (callback != null) {
                    callback.onResult(Boolean.FALSE);
                }
                dialog.dismiss();
                return;
            default:
                if (callback != null) {
                    callback.onResult(Boolean.FALSE);
                }
                dialog.dismiss();
                return;
        }
    }
}
