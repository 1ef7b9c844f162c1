/*
 * Runnable that calls one of two static ConnectionsManager methods with the stored manager and
 * account id, chosen by kind: 0 calls s, and any other value calls B.
 */
package unnamed;

import org.telegram.tgnet.ConnectionsManager;

public final class ConnectionTask implements Runnable {
    public final byte kind;
    public final ConnectionsManager connectionsManager;
    public final int accountId;

    public ConnectionTask(ConnectionsManager connectionsManager, int accountId, byte kind) {
        this.kind = kind;
        this.connectionsManager = connectionsManager;
        this.accountId = accountId;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        int accountId = this.accountId;
        ConnectionsManager manager = this.connectionsManager;
        switch (kind) {
            case 0:
                ConnectionsManager.s(manager, accountId);
                return;
            // Every kind other than 0 lands here, not just one specific value.
            default:
                ConnectionsManager.B(manager, accountId);
                return;
        }
    }
}
