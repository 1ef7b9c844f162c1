/*
 * Supplies the dialog for a platform DialogFragment: onCreateDialog returns the assigned dialog
 * when one is set, and otherwise turns off dialog showing and returns a fallback, while onCancel
 * forwards cancellation to cancelListener when it is present.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class AlertDialogFragment extends android.app.DialogFragment {
    public AlertDialog dialog;
    public DialogInterface.OnCancelListener cancelListener;
    public AlertDialog fallbackDialog;

    @Override
    public final Dialog onCreateDialog(android.os.Bundle savedInstanceState) {
        AlertDialog alertDialog = this.dialog;
        if (alertDialog == null) {
            // The fallback is built once from the activity and cached, so later calls reuse it;
            // getActivity must be non-null at that point.
            setShowsDialog(false);
            alertDialog = this.fallbackDialog;
            if (alertDialog == null) {
                Context context = getActivity();
                NullChecks.checkNotNull(context, null);
                alertDialog = new AlertDialog.Builder(context).create();
                this.fallbackDialog = alertDialog;
            }
        }
        return alertDialog;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialogInterface);
        }
    }
}
