package unnamed;

import org.telegram.messenger.FileLog;
import org.telegram.ui.Wallet.WalletSession;

/**
 * Gets the answer to closing a wallet session: null on success, else a description of the error.
 * The kind tells what the target is.
 */
public final class SessionCallback {
    public final Object target;
    public final byte kind;

    public SessionCallback(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    public final void onResult(String error) {
        switch (this.kind) {
            default: {
                WalletSession session = (WalletSession) this.target;
                if (error != null) {
                    FileLog.e("wallet session " + session.address + " not closed: " + error);
                }
                break;
            }
        }
    }
}
