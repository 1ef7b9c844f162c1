/*
 * Handles an action click for a dialog filter, with actionType choosing between two paths. Path 0
 * shows a non-cancelable progress dialog when an activity is available, then sends an update
 * request carrying only the filter id; FilterRequestCallback receives the response together with
 * that dialog. Every other value first makes sure the filter's peers are loaded and clears its
 * unsaved flag. It then either hands the request straight to the fragment's sendFilterUpdate or,
 * for kinds 21 and 22, goes through a FilterSheetParams setup that runs the same send as a pending
 * task.
 */
package unnamed;

import android.app.Activity;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.FiltersSetupActivity;

public final class FilterActionHandler implements ChatListener {
    /**
     * 0 selects the request path. Every other value selects the save path.
     */
    public final byte actionType;
    public final FilterOwner owner;
    public final DialogState filter;

    public FilterActionHandler(FilterOwner owner, DialogState filter, byte actionType) {
        this.actionType = actionType;
        this.owner = owner;
        this.filter = filter;
    }

    @Override
    public final void onActionClick(AlertDialog chatDialog, int actionId) {
        FilterOwner self = this.owner;
        TLRPC.TL_messages_updateDialogFilter request;

        switch (this.actionType) {
            case 0: {
                DialogState dialogFilter = this.filter;

                BaseFragment parentDialog = self.fragment;
                // Stays null when the fragment has no activity, and is then passed to the callback
                // as null.
                AlertDialog alertDialog = null;

                if (parentDialog.getParentActivity() != null) {
                    Activity parentActivity = parentDialog.getParentActivity();
                    alertDialog = new AlertDialog(3, null, parentActivity);
                    alertDialog.canCancel = false;
                    alertDialog.show();
                }

                request = new TLRPC.TL_messages_updateDialogFilter();

                // Only the id is set on this request.
                request.id = dialogFilter.id;
                parentDialog.getConnectionsManager().sendRequest(
                    request,
                    new FilterRequestCallback(self, alertDialog, dialogFilter, (byte) 26)
                );
            } return;

            default: {
                FiltersSetupActivity setupActivity = self.fragment;

                TLRPC.TL_messages_updateDialogFilter request2 = new TLRPC.TL_messages_updateDialogFilter();
                DialogState dialogFilter = this.filter;

                // Peers are loaded before the request is built so that sendFilterUpdate has them.
                if (dialogFilter.peers == null) {
                    ActivityUtils.loadPeers(dialogFilter);
                }

                request2.id = dialogFilter.id;
                // The filter is marked as saved before the send starts, not after it succeeds.
                dialogFilter.unsaved = false;

                // Kinds 21 and 22 go through the sheet flow below. All other kinds are sent
                // directly.
                if (dialogFilter.kind != 22 && dialogFilter.kind != 21) {
                    setupActivity.sendFilterUpdate(request2, dialogFilter);
                } else {
                    Activity activity2 = setupActivity.getParentActivity();
                    FilterSheetParams params = new FilterSheetParams();

                    params.iconResId = Theme.lockedIcon;
                    params.active = true;

                    // The selected account is assigned inline and used for both the controller and
                    // the notification center.
                    params.controller = MessagesController.getInstance(
                        params.account = UserConfig.selectedAccount
                    );
                    NotificationCenter notificationCenter = NotificationCenter.getInstance(params.account);
                    int observerId = NotificationCenter.needShowAlert;

                    // params is registered as the observer for id 3 here. It is removed below only
                    // on the ready path.
                    notificationCenter.addObserver(params, 3);
                    (params.progressDialog = new AlertDialog(3, null, activity2)).setCanceledOnTouchOutside(false);
                    params.progressDialog.setCancelable(true);
                    // params is its own cancel listener for the progress dialog.
                    params.progressDialog.setOnCancelListener(params);

                    // The pending task is stored before the ready check and holds the request and
                    // filter to send.
                    params.pendingTask = new FilterApplyTask(self, request2, dialogFilter);

                    // When not ready, the work is retried through a DialogTask after 100 ms.
                    // Otherwise the pending send runs at once and the observer is dropped.
                    if (!FilterSheetParams.ready) {
                        DialogTask task = new DialogTask(params, (byte) 0);

                        AndroidUtilities.runOnUIThread(task, 100L);
                    } else {
                        params.controller.getChats(0).size();

                        FilterApplyTask pendingTask = params.pendingTask;
                        if (pendingTask != null) {
                            // This is the same sendFilterUpdate call used by the direct path.
                            pendingTask.owner.fragment.sendFilterUpdate(pendingTask.request, pendingTask.filter);
                        }

                        NotificationCenter notifications = NotificationCenter.getInstance(params.account);

                        notifications.removeObserver(params, 3);
                    }
                }
            } return;
        }
    }
}
