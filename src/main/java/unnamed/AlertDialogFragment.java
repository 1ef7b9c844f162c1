package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class AlertDialogFragment extends BaseDialogFragment {
    public AlertDialog dialog;
    public DialogInterface.OnCancelListener cancelListener;
    public AlertDialog fallbackDialog;

    @Override // unnamed.BaseDialogFragment
    public final Dialog createDialog() {
        AlertDialog alertDialog = this.dialog;
        if (alertDialog == null) {
            super.dismissed = false;
            alertDialog = this.fallbackDialog;
            if (alertDialog == null) {
                Context context = getHostContext();
                NullChecks.checkNotNull(context);
                alertDialog = new AlertDialog.Builder(context).create();
                this.fallbackDialog = alertDialog;
            }
        }
        return alertDialog;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialogInterface);
        }
    }
}
