/*
 * Applies a notification choice for the fragment's dialog or topic by writing the account's
 * notification preferences, then always closes the fragment. Action -1 only resets notify2_ for a
 * non-forum using defaults. Action 1 marks the key custom, stores either 0 (default) or 2 (muted),
 * mirrors that into storage and the cached dialog when topicId is 0, and reports a
 * NotificationException to the listener. Any other action just closes the fragment.
 */
package unnamed;

import android.content.SharedPreferences;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.MessagesStorage;
import org.telegram.tgnet.TLRPC;

public final class NotifySettingsCallback extends Callback8 {
    public final NotificationsExceptionFragment fragInst;
    public final String prefKey;

    public NotifySettingsCallback(NotificationsExceptionFragment notificationsExceptionFragment, String str) {
        this.fragInst = notificationsExceptionFragment;
        this.prefKey = str;
    }

    @Override
    public final void onAction(int i) {
        long topicId = this.fragInst.topicId;
        long dialogId = this.fragInst.dialogId;
        String key = this.prefKey;
        if (i == -1) {
            // For a forum, or when useDefault is false, this action writes nothing.
            if (!this.fragInst.isForum && this.fragInst.useDefault) {
                SharedPreferences sharedPreferences = MessagesController.getInstance(NotificationsExceptionFragment.getAccountIdForPrefs(this.fragInst)).notificationPrefs;
                sharedPreferences.edit().putInt("notify2_" + key, 0).apply();
            }
        } else if (i == 1) {
            SharedPreferences preferences = MessagesController.getInstance(NotificationsExceptionFragment.getAccountIdForEditor(this.fragInst)).notificationPrefs;
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("custom_" + key, true);
            TLRPC.Dialog dialog = (TLRPC.Dialog) MessagesController.getInstance(NotificationsExceptionFragment.getAccountIdForDialogs(this.fragInst)).dialogs.get(dialogId);
            if (this.fragInst.useDefault) {
                editor.putInt("notify2_" + key, 0);
                // Only a whole dialog (topicId 0) updates storage and the cached dialog; for a
                // topic only the preference keys change.
                if (topicId == 0) {
                    MessagesStorage.getInstance(NotificationsExceptionFragment.getAccountIdForStorage(this.fragInst)).updateMuteUntil(dialogId, 0L);
                    if (dialog != null) {
                        dialog.notify_settings = new TLRPC.TL_peerNotifySettings();
                    }
                }
            } else {
                editor.putInt("notify2_" + key, 2);
                if (topicId == 0) {
                    MessagesController messagesController = MessagesController.getInstance(NotificationsExceptionFragment.getAccountIdForNotifications(this.fragInst));
                    messagesController.cancelNotifications(dialogId);
                    // Muting stores a mute-until of 1 in storage, while the cached dialog gets
                    // Integer.MAX_VALUE.
                    MessagesStorage.getInstance(NotificationsExceptionFragment.getAccountIdForMute(this.fragInst)).updateMuteUntil(dialogId, 1L);
                    if (dialog != null) {
                        TLRPC.TL_peerNotifySettings tL_peerNotifySettings = new TLRPC.TL_peerNotifySettings();
                        tL_peerNotifySettings.mute_until = Integer.MAX_VALUE;
                        dialog.notify_settings = tL_peerNotifySettings;
                    }
                }
            }
            // SharedPreferences.apply updates the in-memory values at once, so the values read
            // back below already hold the new notify2_ entry.
            editor.apply();
            MessagesController.getInstance(NotificationsExceptionFragment.getAccountIdForUpdate(this.fragInst)).updateDialogNotify(this.fragInst.dialogId, this.fragInst.topicId, true);
            if (this.fragInst.listener != null) {
                NotificationException notificationException = new NotificationException();
                notificationException.dialogId = dialogId;
                notificationException.enabled = true;
                notificationException.type = ResourceUtils2.getPrefInt("notify2_", key, preferences, 0);
                // notifyuntil_ is read only for a nonzero type, so a default choice leaves
                // muteUntil unset.
                if (notificationException.type != 0) {
                    notificationException.muteUntil = ResourceUtils2.getPrefInt("notifyuntil_", key, preferences, 0);
                }
                this.fragInst.listener.onExceptionChanged(notificationException);
            }
        }
        this.fragInst.finishFragment();
    }
}
