/*
 * Pairs an AlertDialog with its DialogOwner as final fields of a CallbackBase subclass.
 */
package unnamed;

import android.app.AlertDialog;

public final class AlertDialogHolder extends CallbackBase {

    public final AlertDialog dialog;
    public final DialogOwner owner;

    public AlertDialogHolder(final DialogOwner owner, final AlertDialog dialog) {
        this.dialog = dialog;
        this.owner = owner;
    }
}
