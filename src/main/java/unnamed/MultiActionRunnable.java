/*
 * Packs three unrelated deferred actions into one Runnable: run branches on type and casts target
 * and argument to what that branch expects, so the creator must pair them correctly. The three
 * flags change meaning per branch. They are passed straight to syncContacts, choose which
 * permission to ask for, or steer how the wallet secret phrase is fetched and go on to the
 * password check. The second constructor fixes the panel-and-activity branch.
 */
package unnamed;

import android.app.Activity;

import java.util.HashMap;

import org.telegram.messenger.BuildFlags;
import org.telegram.messenger.ContactsController;
import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.Wallet.WalletController;

// type 0 syncs contacts, 1 asks for missing permissions, any other value fetches the wallet secret phrase
public final class MultiActionRunnable implements Runnable {

    public final byte type;
    public final Object target;
    public final Object argument;

    public final boolean notifications;
    public final boolean contacts;
    public final boolean storage;

    public MultiActionRunnable(Object target, Object argument, boolean notifications, boolean contacts, boolean storage, byte type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
        this.notifications = notifications;
        this.contacts = contacts;
        this.storage = storage;
    }

    /**
     * Builds the permission branch directly, with the panel as target and the activity as
     * argument.
     */
    public MultiActionRunnable(AnimatedPanel panel, boolean notifications, boolean contacts, boolean storage, Activity act) {
        this.type = 1;
        this.target = panel;
        this.argument = act;
        this.notifications = notifications;
        this.contacts = contacts;
        this.storage = storage;
    }

    @Override
    public final void run() {
        byte type = this.type;
        boolean notifications = this.notifications;
        Object arg = this.argument;
        Object target = this.target;
        switch (type) {
            case 0:
                ContactsController manager = (ContactsController) target;
                // For type 0 the argument must be a HashMap and the target a ContactsController, or the
                // casts throw.
                HashMap params = (HashMap) arg;
                if (BuildFlags.logsEnabled) {
                    Logger2.debug("sync contacts by alert");
                }
                manager.syncContacts(params, true, this.notifications, this.contacts, false, false, this.storage);
                break;

            case 1:

                AnimatedPanel panel = (AnimatedPanel) target;

                boolean contacts, storage;
                Activity activity = (Activity) arg;
                // Nothing happens once the panel has no parent activity; the checks below use the
                // activity passed as argument, not the parent one.
                if (panel.getParentActivity() != null) {
                    panel.permissionCheckPending = false;
                    contacts = this.contacts;
                    storage = this.storage;
                    // With no flag set, the pending mark is cleared but permissionsAsked is left
                    // unchanged.
                    if (!notifications && !contacts && !storage) {
                        break;
                    }
                    panel.permissionsAsked = true;
                    // Only the first matching step runs, in this order: notification permission
                    // request, contacts rationale dialog, storage rationale dialog, otherwise a
                    // plain permission check.
                    if (notifications && PermissionUtils2.shouldRequestNotificationPermission(activity)) {
                        ResultCallback30 listener = new ResultCallback30(panel, activity,(byte)12);
                        PermissionUtils.requestPermissionsInternal(new String[]{"android.permission.POST_NOTIFICATIONS"}, new PermissionCallbackWrapper(listener, (byte) 3));
                    } else if (contacts && panel.contactsRationaleEnabled && panel.getUserConfig().contactsSyncEnabled && activity.shouldShowRequestPermissionRationale("android.permission.READ_CONTACTS")) {
                        panel.showDialog(panel.permissionDialog = FileUtils.createContactsPermissionDialog(activity, new PermissionCallback(panel, (byte) 0)).dialog);
                    } else if (storage && activity.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
                        // The storage dialog is shown only when the activity is a
                        // PermissionResultActivity; otherwise this step ends with no dialog and no
                        // fallback check.
                        if (activity instanceof PermissionResultActivity) {
                            panel.showDialog(panel.permissionDialog = ((PermissionResultActivity) activity).createAlertDialog(2131820727, LocaleController.getString(2131745697,null)));
                        }
                    } else {
                        panel.checkPermissions(true);
                    }
                }
                break;

            default:
                // Here the target must be a WalletController and the argument a
                // BiConsumerCallback.
                WalletController manager2 = (WalletController) target;
                BiConsumerCallback remote = (BiConsumerCallback) arg;
                WalletController.log("getSecretPhrase: ready!");
                TL_wallet.TL_walletState config = (TL_wallet.TL_walletState) manager2.walletState;
                WalletManager walletManager = manager2.walletManager;
                // A phrase secured on this device is checked first; if one is present, the request
                // runs on the WalletManager executor and reports to a SecretPhraseCallback.
                boolean hasSecured = walletManager.hasSecuredPhrase(config.public_key);
                if (hasSecured) {
                    WalletController.log("getSecretPhrase: device has secured phrase, requesting");
                    WalletManager walletManager2 = manager2.walletManager;
                    byte[] publicKey2 = config.public_key;
                    SecretPhraseCallback listener = new SecretPhraseCallback(manager2, remote, notifications, (byte)2);
                    // A null public key is encoded as an empty string.
                    WalletManager.executor.execute(new DocumentRunnable(walletManager2, walletManager2.getRequestId(), publicKey2 == null ? "" : WalletManager.encodeKey(publicKey2), true, listener));
                } else if (!config.backup_enabled) {
                    WalletController.logError("getSecretPhrase: no server backup!");
                    // Without a secured phrase and with backup disabled, the caller gets a null
                    // result and the NO_LOCAL_BACKUP code at once.
                    remote.accept(null, "NO_LOCAL_BACKUP");
                } else {
                    WalletController.log("getSecretPhrase: exportSecretPhrase through password request");
                    int currentAccount = manager2.currentAccount;
                    RecoverRunnable loc = new RecoverRunnable((byte)5);
                    PasswordRequestCallback passwordListener = new PasswordRequestCallback(manager2, remote, (byte)2);
                    // The extra CallbackResultTask exists only when notifications is set; contacts
                    // and storage are forwarded to checkPassword as its two flags.
                    CallbackResultTask ex = notifications ? new CallbackResultTask(manager2, remote) : null;
                    SrpSession srpSession = new SrpSession(null, ex);
                    SrpPasswordChecker.checkPassword(
                            currentAccount,
                            loc,
                            null,
                            null,
                            null,
                            passwordListener,
                            this.contacts,
                            this.storage,
                            srpSession);
                }
        }
    }
}
