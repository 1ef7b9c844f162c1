/*
 * Handles values chosen on the privacy screen, with caseId choosing what happens. Case 0 applies a
 * picked option to the screen's list, and any other case saves a birthday. Saving updates the
 * cached profile first, then sends the request with a callback that holds the cached profile and
 * the birthday it replaced.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.ui.PrivacyControlActivity;

/**
 * Value callback for the privacy screen: case 0 takes the chosen option,
 * any other case saves the chosen birthday.
 */
public final class PrivacyCallback implements CompletionCallback2 {
    public final byte caseId;
    public final PrivacyHost host;

    @Override
    public final void onValueChanged(Object value) {
        byte caseId = this.caseId;
        PrivacyHost privacyHost = this.host;
        switch (caseId) {
            case 0:
                Integer selected = (Integer) value;
                PrivacyControlActivity privacyControlActivity = privacyHost.activity;
                // The chosen value is stored first, and then the adapter is told the rows changed
                // and the rows are rebuilt.
                privacyControlActivity.selectedValue = selected.intValue();
                ListAdapterFactory listAdapterFactory = privacyControlActivity.adapter;
                AndroidUtilities.notifyItemChanged(privacyControlActivity.rows, listAdapterFactory);
                privacyControlActivity.refreshRows();
                return;
            default:
                TL_account.TL_birthday birthday = (TL_account.TL_birthday) value;
                TL_account.updateBirthday updateBirthday = new TL_account.updateBirthday();
                updateBirthday.flags |= 1;
                updateBirthday.birthday = birthday;
                PrivacyControlActivity activity = privacyHost.activity;
                TLRPC.UserFull userFull = activity.getMessagesController().getUserFull(activity.getUserConfig().getClientUserId());
                TL_account.TL_birthday previousBirthday = null;
                // With no cached profile nothing changes locally, and the request callback gets
                // null for both the profile and the previous birthday.
                if (userFull != null) {
                    TL_account.TL_birthday oldBirthday = userFull.birthday;
                    userFull.flags2 |= 32;
                    userFull.birthday = birthday;
                    activity.getMessagesStorage().putUserFull(userFull, false);
                    previousBirthday = oldBirthday;
                }
                activity.getMessagesController().reloadUsers();
                // The request is sent after the cache is written, so the callback receives the
                // cached profile along with the birthday it replaced.
                activity.getConnectionsManager().sendRequest(updateBirthday, new RequestCallback(privacyHost, userFull, previousBirthday, (byte) 2), 1024);
                MessagesController.getInstance(PrivacyControlActivity.currentAccountOf(activity)).saveSetupState(0L, "BIRTHDAY_SETUP");
                NotificationCenter notificationCenter = NotificationCenter.getInstance(PrivacyControlActivity.accountOf(activity));
                int notificationId = NotificationCenter.notificationId;
                notificationCenter.postNotification(315);
                activity.updateSaveButton(true);
                return;
        }
    }

    /**
     * Argument order is host, then caseId.
     */
    public PrivacyCallback(PrivacyHost privacyHost, byte caseId) {
        this.caseId = caseId;
        this.host = privacyHost;
    }
}
