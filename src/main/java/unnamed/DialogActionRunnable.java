/*
 * Runs one action on an ActionDialog, chosen by the byte type. Type 0 dismisses it, and every
 * other type calls close(true, false), so type 1 and the default branch behave the same.
 */
package unnamed;

public final class DialogActionRunnable implements Runnable {
    public final byte type;
    public final ActionDialog dialog;

    public DialogActionRunnable(ActionDialog dialog, byte type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        byte b = this.type;
        ActionDialog actionDialog = this.dialog;
        switch (b) {
            case 0:
                actionDialog.dismiss();
                return;
            case 1:
                actionDialog.close(true, false);
                return;
            default:
                actionDialog.close(true, false);
                return;
        }
    }
}
