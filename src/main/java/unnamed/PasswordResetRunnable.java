/*
 * Runnable that applies a password-reset response to a TwoStepVerificationActivity, branching on
 * its action byte. Action 0 handles the reset reply: success opens a dialog, a requested wait
 * stores the pending date, and a failed wait shows how long remains until a retry. Any other
 * action clears the pending reset date when the response is TL_boolTrue.
 */
package unnamed;

import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.TwoStepVerificationActivity;

public final class PasswordResetRunnable implements Runnable {

    public final TwoStepVerificationActivity activity;
    public final TLObject response;
    public final byte action;

    public PasswordResetRunnable(TwoStepVerificationActivity activity, TLObject response, byte action) {
        this.action = action;
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void run() {
        TLObject response = this.response;
        TwoStepVerificationActivity activity = this.activity;
        switch (action) {
            case 0:
            {
                // Progress is hidden for every response in this branch, including types that none
                // of the checks below match.
                activity.hideProgress();
                if (response instanceof TL_account.resetPasswordOk) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity.getParentActivity());
                    builder.setPositiveButton(LocaleController.getString(2131746318, null), null);

                    builder.dialog.title = LocaleController.getString(2131744295, null);
                    builder.dialog.message = LocaleController.getString(2131744262, null);
                    activity.showDialog(builder.dialog, new PasswordDialogAction(activity, (byte) 13));
                } else if (response instanceof TL_account.resetPasswordRequestedWait) {
                    TL_account.resetPasswordRequestedWait wait = (TL_account.resetPasswordRequestedWait) response;
                    // until_date becomes the pending reset date, and updateRows rebuilds the rows
                    // to show it.
                    activity.currentPassword.pending_reset_date = wait.until_date;
                    activity.updateRows();
                } else if (response instanceof TL_account.resetPasswordFailedWait) {
                    TL_account.resetPasswordFailedWait wait = (TL_account.resetPasswordFailedWait) response;
                    // Seconds left until retry, measured against the connections manager's current
                    // time.
                    int diff = wait.retry_date - activity.getConnectionsManager().getCurrentTime();
                    String time;
                    // Picks the largest fitting unit and floors by integer division. 30 gives 30
                    // seconds, 0 or less gives 1 second, 90 gives 1 minute, 7200 gives 2 hours and
                    // 90000 gives 1 day.
                    if (diff <= 60)
                        time = LocaleController.formatPluralString(Math.max(1, diff), "Seconds");
                    else if (diff <= 60 * 60)
                        time = LocaleController.formatPluralString(diff / 60, "Minutes");
                    else if (diff <= 60 * 60 * 24)
                        time = LocaleController.formatPluralString(diff / 60 / 60, "Hours");
                    else
                        time = LocaleController.formatPluralString(diff / 60 / 60 / 24, "Days");
                    activity.showAlert(LocaleController.getString(2131744295, null), LocaleController.formatString(2131744294, "ResetPasswordWait", null, time));
                }
                break;
            }
            default:
            {
                // Any other response leaves the pending date and the rows untouched.
                if (response instanceof TLRPC.TL_boolTrue) {
                    activity.currentPassword.pending_reset_date = 0;
                    activity.updateRows();
                }
                break;
            }
        }
    }
}
