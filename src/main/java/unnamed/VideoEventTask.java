package unnamed;

import org.json.JSONObject;

// Forwards a JSON payload to the ad web view bridge: kind 0 updates the active view,
// any other kind reports a video event.
public final class VideoEventTask implements Runnable {

    public final byte kind;
    public final AdWebViewBridge bridge;
    public final JSONObject payload;

    public VideoEventTask(AdWebViewBridge bridge, JSONObject payload, byte kind) {
        this.kind = kind;
        this.bridge = bridge;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                bridge.invokeJavascript("AFMA_updateActiveView", payload);
                break;
            default: {
                int state = AdWebViewState.MODE;
                bridge.dispatchEvent("onVideoEvent", payload);
                break;
            }
        }
    }
}
