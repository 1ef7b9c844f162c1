/*
 * Handles GMSG messages in one of two modes fixed by the constructor. Mode 0 wraps another
 * listener around a weakly held target: each message is forwarded with that target, and once the
 * target has been collected the handler removes itself from the registry under the stored name.
 * Mode 1 handles click messages: it merges the stored GMSG data into the parameter map and reads
 * the URL under "u". It then prepares the click on the web view bridge and, when that future
 * completes, runs a MediaSpecBuilder on the default dispatcher.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class ClickGmsgHandler implements GmsgListener {
    /**
     * Mode selector: 0 and 1 decide how the four shared Object fields are cast in onGmsg, so each
     * constructor's assignment order must match its case.
     */
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public ClickGmsgHandler(GmsgData gmsgData, ClickUrlResolver clickUrlResolver, ClickSettings clickSettings, ClickTracker clickTracker) {
        this.kind = (byte) 1;
        this.first = gmsgData;
        this.second = clickUrlResolver;
        this.third = clickSettings;
        this.fourth = clickTracker;
    }

    public ClickGmsgHandler(GmsgRegistry gmsgRegistry, WeakReference weakReference, String str, GmsgListener gmsgListener) {
        this.kind = (byte) 0;
        this.fourth = gmsgRegistry;
        this.first = weakReference;
        this.second = str;
        this.third = gmsgListener;
    }

    @Override
    public final void onGmsg(Object obj, Map map) {
        byte b = this.kind;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (b) {
            case 0: {
                Object referent = ((WeakReference) first).get();
                // Unregistering this same handler under the same name stops further calls once
                // nothing is left to forward to.
                if (referent == null) {
                    ((GmsgRegistry) fourth).unregister((String) second, this);
                    return;
                } else {
                    ((GmsgListener) third).onGmsg(referent, map);
                    return;
                }
            }
            default: {
                GmsgData gmsgData = (GmsgData) first;
                AdWebViewBridge adWebViewBridge = (AdWebViewBridge) obj;
                // The stored GMSG data is merged into the map before "u" is read.
                GmsgUtils.attachParams(map, gmsgData);
                String str = (String) map.get("u");
                if (str == null) {
                    AdLog.log("URL missing from click GMSG.");
                    return;
                }
                ClickTracker clickTracker = (ClickTracker) fourth;
                ClickSettings clickSettings = (ClickSettings) third;
                ClickUrlResolver clickUrlResolver = (ClickUrlResolver) second;
                ExecutableFuture future = GmsgUtils.prepareClick(adWebViewBridge, str);
                MediaSpecBuilder mediaSpecBuilder = new MediaSpecBuilder(adWebViewBridge, clickUrlResolver, clickSettings, clickTracker, (byte) 1);
                ClientFactory clientFactory = ExecutorPools.defaultDispatcher;
                // The builder runs only after the prepared click future completes, on the default
                // dispatcher.
                future.addListener(new DispatchTask(future, mediaSpecBuilder, (byte) 0), clientFactory);
                return;
            }
        }
    }
}
