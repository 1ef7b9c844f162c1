/*
 * Runnable that performs one request operation, chosen by kind, when it runs, so the operation can
 * be posted to a thread or queue. For kinds 0 and 1, transferId and length go as a pair to the
 * static finishRequest or dropRequest. For the other kinds, transferId picks the instance through
 * getInstance or AccountNotifier.getInstance, and length is passed on as the request token or
 * argument.
 */
package unnamed;

import org.telegram.messenger.MediaController;
import org.telegram.tgnet.ConnectionsManager;

// Runs a request-related action for an account; `kind` selects the action.
public final class ConnectionCancelTask implements Runnable {

    public final byte kind;
    public final int transferId;
    public final int length;

    public ConnectionCancelTask(int transferId, int length, byte kind) {
        this.kind = kind;
        this.transferId = transferId;
        this.length = length;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ConnectionsManager.finishRequest(this.transferId, this.length);
                break;
            case 1:
                ConnectionsManager.dropRequest(this.transferId, this.length);
                break;
            case 2:
                // Kinds 2, 3 and 4, and any value outside 0 to 5, all cancel the request with
                // token length on the instance chosen by transferId, passing true as the second
                // argument.
                ConnectionsManager.getInstance(this.transferId).cancelRequest(this.length, true);
                break;
            case 3:
                ConnectionsManager.getInstance(this.transferId).cancelRequest(this.length, true);
                break;
            case 4:
                ConnectionsManager.getInstance(this.transferId).cancelRequest(this.length, true);
                break;
            case 5: {
                String[] columns = MediaController.projectionColumns;
                AccountNotifier notifier = AccountNotifier.getInstance(this.transferId);
                int lastEventId = AccountNotifier.lastEventId;
                // Kind 5 does not touch a request; it posts event 157 with length as its argument
                // to the account's notifier.
                notifier.post(157, this.length);
                break;
            }
            default:
                ConnectionsManager.getInstance(this.transferId).cancelRequest(this.length, true);
                break;
        }
    }
}
