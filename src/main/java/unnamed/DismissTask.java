/*
 * Dismisses a dialog and then advances the fragment: mode 0 finishes the fragment, and any other
 * mode calls afterDismiss.
 */
package unnamed;

import org.telegram.messenger.FileLog;
import org.telegram.ui.ActionBar.AlertDialog;

public final class DismissTask implements Runnable {
    public final byte mode;
    public final UserProfileFragment fragment;
    public final AlertDialog dialog;

    public DismissTask(UserProfileFragment userProfileFragment, AlertDialog profileDialog, byte mode) {
        this.mode = mode;
        this.fragment = userProfileFragment;
        this.dialog = profileDialog;
    }

    @Override
    public final void run() {
        AlertDialog progressDialog;
        switch (this.mode) {
            case 0:
                progressDialog = this.dialog;
                // A failing dismiss is only logged, so the fragment step still runs.
                try {
                    progressDialog.dismiss();
                } catch (Exception en) {
                    FileLog.error(en);
                }
                // Runs after the dismissal, so the dialog is gone before the fragment closes.
                this.fragment.finishFragment();
                return;
            default:
                progressDialog = this.dialog;
                try {
                    progressDialog.dismiss();
                } catch (Exception en) {
                    FileLog.error(en);
                }
                this.fragment.afterDismiss();
                return;
        }
    }
}
