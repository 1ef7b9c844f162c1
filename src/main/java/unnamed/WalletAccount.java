package unnamed;

/**
 * An open connection of the wallet to a connected app, known to the server by its session id.
 * Once closed it is not used again.
 */
public final class WalletAccount {
    public final int sessionId;
    public boolean closed;

    public WalletAccount(int sessionId) {
        this.sessionId = sessionId;
    }

    public final void close() {
        this.closed = true;
    }
}
