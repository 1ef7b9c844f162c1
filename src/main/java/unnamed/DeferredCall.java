/*
 * Deferred call that passes a stored delay and flag to setDelay on a target chosen by kind.
 */
package unnamed;

public final class DeferredCall implements Runnable {
    public final byte kind;
    public final Object target;
    public final boolean flag;
    public final long time;

    public DeferredCall(byte kind, long time, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
        this.time = time;
    }

    @Override
    public final void run() {
        // Kind 0 uses the bridge of a BridgeClient, 1 uses the AdWebViewBridge itself, and any
        // other value uses the bridge of a BridgeWrapper. A target of another type gives
        // ClassCastException.
        switch (this.kind) {
            case 0:
                BridgeClient client = (BridgeClient) this.target;
                client.bridge.setDelay(this.time, this.flag);
                return;
            case 1:
                AdWebViewBridge adWebViewBridge = (AdWebViewBridge) this.target;
                adWebViewBridge.setDelay(this.time, this.flag);
                return;
            default:
                BridgeWrapper wrapper = (BridgeWrapper) this.target;
                wrapper.bridge.setDelay(this.time, this.flag);
                return;
        }
    }
}
