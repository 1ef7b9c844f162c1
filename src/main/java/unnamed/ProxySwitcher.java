/*
 * Holds proxy state in static fields and applies a chosen proxy. applyProxy sets it as
 * SharedConfig.currentProxy, saves its hashCode under current_proxy, enables its address in
 * ConnectionsManager and posts a ProxyApplyTask. Loading the class creates a named Timer and sets
 * proxyType to 2.
 */
package unnamed;

import java.util.Timer;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.SharedConfig;
import org.telegram.tgnet.ConnectionsManager;

public abstract class ProxySwitcher {
    public static ProxySettingsHolder pendingProxy;
    public static int proxyType;
    public static final Timer switchTimer;
    public static ProxyStatus proxyStatus;
    public static int retryCount;
    
    public static void applyProxy(final ProxySettingsHolder holder) {
        SharedConfig.currentProxy = holder;
        MessagesController.getPreferences().edit().putInt("current_proxy", holder.hashCode()).apply();
        ConnectionsManager.setProxySettings(true, holder.address);
        AndroidUtilities.postTask(new ProxyApplyTask((byte) 0));
    }
    
    static {
        // java.util.Timer starts its non-daemon worker thread on construction, which here happens
        // when the class first loads.
        switchTimer = new Timer("Plus Proxy Switch Timer");
        ProxySwitcher.proxyType = 2;
    }
}
