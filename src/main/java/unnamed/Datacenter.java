/*
 * Keeps one lazily created instance per account slot and resolves dialog ids into a chat or user
 * through that account's messages controller. resolveAndSend passes the resolved peer, a loading
 * dialog and the caller's callback to a dispatcher, then schedules the dialog to appear.
 */
package unnamed;

import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.LaunchActivity;

public final class Datacenter extends AccountHolder {
    public boolean initialized;

    public Datacenter(int instanceNum) {
        super(instanceNum);
    }

    /**
     * Unlisted ids map to Unknown: 5 gives "5 Singapore" and 9 gives "9 Unknown", with Locale.US
     * fixing the digit format.
     */
    public static String describeDatacenter(int datacenterId) {
        String city = switch (datacenterId) {
            case 1 -> "Miami";
            case 2 -> "Amsterdam";
            case 3 -> "Miami";
            case 4 -> "Amsterdam";
            case 5 -> "Singapore";
            default -> "Unknown";
        };
        return java.lang.String.format(java.util.Locale.US, "%d %s", datacenterId, city);
    }

    public static final Datacenter[] instances = new Datacenter[UserConfig.MAX_ACCOUNT_COUNT];

    /**
     * Double-checked locking creates each slot's instance at most once; num must lie in 0 to
     * MAX_ACCOUNT_COUNT - 1 or the array access throws.
     */
    public static Datacenter getInstance(int num) {
        Datacenter localInstance = instances[num];
        if (localInstance == null) {
            synchronized (Datacenter.class) {
                localInstance = instances[num];
                if (localInstance == null) {
                    instances[num] = localInstance = new Datacenter(num);
                }
            }
        }
        return localInstance;
    }

    public final void resolveAndSend(long dialogId, LaunchActivity parentActivity, DialogCallback callback) {
        // A zero id returns before any dialog is built.
        if (dialogId == 0) {
            return;
        }
        AlertDialog loadingDialog = new AlertDialog(3, null, parentActivity);
        CallbackDispatcher3 dispatcher = new CallbackDispatcher3(loadingDialog, callback, (byte) 18);
        // Negative ids name chats by their negated id, so -42 looks up chat 42; positive ids are
        // user ids.
        if (dialogId < 0) {
            TLRPC.Chat chat = this.getMessagesController().getChat(-dialogId);
            if (chat == null) {
                this.getMessagesController();
                throw null;
            }
            dispatcher.accept(null, chat);
        } else {
            TLRPC.User user = this.getMessagesController().getUser(dialogId);
            if (user == null) {
                this.getMessagesController();
                throw null;
            }
            dispatcher.accept(user, null);
        }
        // Showing is deferred by 300 ms, and any exception from it is ignored so the method still
        // returns normally.
        try {
            loadingDialog.showDelayed(300L);
        } catch (Exception e) {

        }
    }
}
