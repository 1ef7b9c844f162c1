/*
 * Holds one wallet connection with its address and payload, and gives it back to the owning
 * controller when the session closes.
 */
package org.telegram.ui.Wallet;

import unnamed.SessionCallback;
import unnamed.WalletAccount;

public final class WalletSession {
    public final WalletController engine;

    public String address;
    public byte[] payload;

    public WalletAccount connection;

    public WalletSession(WalletController engine) {
        this.engine = engine;
    }

    // Hands the connection back to the controller and closes it.
    public final void close() {
        WalletAccount endpoint = connection;
        connection = null;
        try {
            engine.releaseConnection(endpoint, false, new SessionCallback(this, (byte) 0));
        } finally {
            endpoint.close();
        }
    }
}
