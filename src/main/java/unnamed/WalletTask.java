/*
 * Runs one wallet engine operation on a thread, chosen by the mode byte. Mode 0 calls sendPayload,
 * and every other mode calls sendRequest. Both get the same engine, payload, listener, address and
 * request callback captured at construction. The task keeps references to these objects rather
 * than copies, so changes made to the payload array before run() are visible to the call.
 */
package unnamed;

import org.telegram.ui.Wallet.WalletEngine2;

public final class WalletTask implements Runnable {
    public final byte mode;
    public final WalletEngine2 engine;
    public final byte[] payload;
    public final WalletListener listener;
    public final String address;
    public final BiConsumerCallback request;

    public WalletTask(WalletEngine2 engine, byte[] payload, WalletListener listener,
            String address, BiConsumerCallback request, byte mode) {
        this.mode = mode;
        this.engine = engine;
        this.payload = payload;
        this.listener = listener;
        this.address = address;
        this.request = request;
    }

    @Override
    public final void run() {
        byte action = this.mode;
        BiConsumerCallback request = this.request;
        String address = this.address;
        WalletListener listener = this.listener;
        byte[] payload = this.payload;
        WalletEngine2 engine = this.engine;
        switch (action) {
            case 0: {
                WalletEngine2.sendPayload(engine, payload, listener, address, request);
                return;
            }
        }
        // Reached for every mode except 0.
        WalletEngine2.sendRequest(engine, payload, listener, address, request);
    }
}
