/*
 * Runs one deferred action on a Connection, chosen by a byte code: 0 connects, 1 renews an active
 * connection, and any other value reports a timeout failure.
 */
package unnamed;

public final class ConnectionTask2 implements Runnable {

    public final byte action;
    public final Connection owner;

    public ConnectionTask2(Connection owner, byte action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        byte action = this.action;
        Connection owner = this.owner;

        switch (action) {
            case 0:
                owner.connect();
                break;
            case 1:
                if (owner.active) {
                    owner.log("URL expired; renewing connection");
                    // Disconnect must come before connect so that the renewed connection replaces
                    // the old one.
                    owner.disconnect();
                    owner.connect();
                }
                break;
            default:
                owner.fail("connection or subscription timed out");
        }
    }
}
