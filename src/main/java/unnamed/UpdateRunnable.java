/*
 * Delivers one batch of updates for an account when run. Type 1 hands them to
 * ConnectionsManager.processUpdates. Type 0 and every other value pass them to that account's
 * MessagesController with false as the second argument.
 */
package unnamed;

import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;

public final class UpdateRunnable implements Runnable {
    public final byte type;
    public final int account;
    public final TLRPC.Updates updates;

    public UpdateRunnable(int i, TLRPC.Updates updates, byte b) {
        this.type = b;
        this.account = i;
        this.updates = updates;
    }

    @Override
    public final void run() {
        byte b = this.type;
        TLRPC.Updates obj = this.updates;
        int i = this.account;
        switch (b) {
            case 0:
                MessagesController.getInstance(i).processUpdates(obj, false);
                return;
            case 1:
                ConnectionsManager.processUpdates(i, obj);
                return;
            // The default branch repeats type 0, so only type 1 takes a different route.
            default:
                MessagesController.getInstance(i).processUpdates(obj, false);
                return;
        }
    }
}
