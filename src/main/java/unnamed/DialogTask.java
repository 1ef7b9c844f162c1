/*
 * Runnable that drives a loading dialog owned by a DialogHolder. Type 0 shows the holder's
 * progress dialog with the localized Loading text, sends the holder's request key and data through
 * its controller and sets the static DialogHolder.loading flag. Any other type finishes that flow,
 * but only when this task is still the holder's pendingTask. It then clears pendingTask, dismisses
 * and drops the dialog, stops observing event 3 on the account's NotificationCenter and, if one is
 * waiting, applies the holder's pendingAction with its two stored arguments.
 */
package unnamed;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.R;

public final class DialogTask implements Runnable {
    public final byte type;
    public final DialogHolder dialogHolder;

    public DialogTask(DialogHolder dialogHolder, byte type) {
        this.type = type;
        this.dialogHolder = dialogHolder;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                this.dialogHolder.progressDialog.setMessage(LocaleController.getString(R.string.Loading, "Loading"));
                this.dialogHolder.progressDialog.show();
                this.dialogHolder.controller.request(0, -1, this.dialogHolder.requestKey, this.dialogHolder.requestData, null);
                DialogHolder.loading = true;
                return;
            default:
                // Identity check: a task that has been replaced or already cleared as pendingTask
                // returns without touching the dialog or the observers.
                if (this.dialogHolder.pendingTask == this) {
                    if (this.dialogHolder.pendingTask != null) {
                        this.dialogHolder.pendingTask = null;
                    }
                    if (this.dialogHolder.progressDialog != null) {
                        this.dialogHolder.progressDialog.dismiss();
                        this.dialogHolder.progressDialog = null;
                    }
                    NotificationCenter notificationCenter = NotificationCenter.getInstance(this.dialogHolder.account);
                    int i = NotificationCenter.eventId;
                    notificationCenter.removeObserver(this.dialogHolder, 3);
                    this.dialogHolder.controller.getItems(0).size();
                    if (this.dialogHolder.pendingAction != null) {
                        this.dialogHolder.pendingAction.owner.target.apply(this.dialogHolder.pendingAction.first, this.dialogHolder.pendingAction.second);
                    }
                    NotificationCenter.getInstance(this.dialogHolder.account).removeObserver(this.dialogHolder, 3);
                    return;
                }
                return;
        }
    }
}
