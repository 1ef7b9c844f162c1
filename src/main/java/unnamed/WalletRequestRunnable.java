/*
 * Defers one of two WalletEngine2 calls with the same engine, request and text: the constructor
 * that takes text before request sets kind 0, which runs Q, and the one that takes request first
 * sets kind 1, which runs Y.
 */
package unnamed;

import org.telegram.ui.Wallet.WalletEngine2;

public final class WalletRequestRunnable implements Runnable {
    public final byte kind;
    public final WalletEngine2 engine;
    public final String text;
    public final Acceptor request;

    public WalletRequestRunnable(WalletEngine2 engine, String text, Acceptor request) {
        this.kind = 0;
        this.engine = engine;
        this.text = text;
        this.request = request;
    }

    public WalletRequestRunnable(WalletEngine2 engine, Acceptor request, String text) {
        this.kind = 1;
        this.engine = engine;
        this.request = request;
        this.text = text;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                WalletEngine2.Q(engine, request, text);
                break;

            default:
                WalletEngine2.Y(engine, request, text);
                break;
        }
    }
}
