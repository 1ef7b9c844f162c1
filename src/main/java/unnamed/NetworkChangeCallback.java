/*
 * One ConnectivityManager.NetworkCallback serves seven owner types chosen by kind; owner is cast
 * to the type that matches the kind on each event. Availability, loss, blocked status, capability
 * and link-property changes are forwarded to that owner. Events a kind does not handle go to the
 * base NetworkCallback methods. Kind 5 keeps a NetworkRegistry's active and linked network sets
 * under its lock and calls notifyChanged after releasing it. Kind 3 caches the latest capabilities
 * on a NetworkMonitor under that class's monitor and clears them on loss.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;

public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {
    public final byte kind;
    /**
     * Its runtime type must match kind; a mismatched pair throws ClassCastException on the first
     * event that casts it.
     */
    public final Object owner;

    public NetworkChangeCallback(Object owner, byte kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    private final void onNetworkChanged(Network network) {
    }

    private final void onNetworkLost(Network network) {
        NetworkRegistry registry = (NetworkRegistry) this.owner;

        synchronized (registry.lock) {
            // A null set drops the event, and returning inside the lock also skips notifyChanged.
            if (registry.linkedNetworks == null || registry.activeNetworks == null) {
                return;
            }

            NetworkRegistry.logger.debug("the network is lost");
            // A network leaves the linked set only if it was in the active set.
            if (registry.activeNetworks.remove(network)) {
                registry.linkedNetworks.remove(network);
            }
        }

        // Called after the lock is released, so the notification runs without holding it.
        registry.notifyChanged();
    }

    @Override
    public final void onAvailable(Network network) {
        byte b = kind;

        Object invoker;
        switch (b) {
            case 0:
                invoker = (NetworkWatcher) owner;
                ((NetworkWatcher) invoker).callback.refresh();
                break;
            case 1:
                invoker = (ConnectionStateHolder) owner;
                ((ConnectionStateHolder) invoker).setConnected(true);
                break;
            case 2:
                // Kinds 2 and 3 do not react to availability and only update on capability
                // changes; kind 5 ignores it entirely.
                super.onAvailable(network);
                break;
            case 3:
                super.onAvailable(network);
                break;
            case 4:
                invoker = (NetworkStatus) owner;
                ((NetworkStatus) invoker).connected.set(true);
                break;
            case 5:
                break;
            case 6:
                invoker = (ConnectivityListener) owner;
                ((ConnectivityListener) invoker).setConnected(true);
                break;
            default:
                super.onAvailable(network);
        }
    }

    @Override
    public final void onBlockedStatusChanged(Network network, boolean blocked) {
        if (kind != 0) {
            super.onBlockedStatusChanged(network, blocked);
        } else if (!blocked) {
            NetworkWatcher invoker = (NetworkWatcher) owner;
            invoker.callback.refresh();
        }

    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        byte b = kind;

        switch (b) {
            case 2: {
                AesGcmCipher.getInstance().debug(NetworkStateMonitor.TAG, "Network capabilities changed: " + networkCapabilities);
                NetworkStateMonitor monitor = (NetworkStateMonitor) owner;

                // Re-reads the whole state instead of using the capabilities passed in.
                monitor.setState(monitor.readState());
                return;
            }
            case 3:
                // The cached capabilities are stored under the NetworkMonitor class monitor,
                // pairing with code that reads them under the same lock.
                synchronized (NetworkMonitor.class) {
                    ((NetworkMonitor) owner).hashToName = networkCapabilities;
                    return;
                }
            default:
                super.onCapabilitiesChanged(network, networkCapabilities);
        }
    }

    @Override
    public final void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
        // Only kind 5 follows link-property changes, handing them to the registry.
        if (kind != 5) {
            super.onLinkPropertiesChanged(network, linkProperties);
            return;
        }
        NetworkRegistry invoker = (NetworkRegistry) owner;
        invoker.updateLinkProperties(network, linkProperties);
    }

    @Override
    public final void onLost(Network network) {
        byte b = kind;

        Object invoker;
        switch (b) {
            // Kind 0 has no loss handling and falls through to the default case.
            case 1:
                invoker = (ConnectionStateHolder) owner;
                ((ConnectionStateHolder) invoker).setConnected(false);
                return;
            case 2: {
                AesGcmCipher.getInstance().debug(NetworkStateMonitor.TAG, "Network connection lost");
                NetworkStateMonitor monitor = (NetworkStateMonitor) owner;

                monitor.setState(monitor.readState());
                return;
            }
            case 3:
                synchronized (NetworkMonitor.class) {
                    ((NetworkMonitor) owner).hashToName = null;
                    return;
                }
            case 4:
                invoker = (NetworkStatus) owner;
                ((NetworkStatus) invoker).connected.set(false);
                return;
            case 5:
                this.onNetworkLost(network);
                return;
            case 6:
                invoker = (ConnectivityListener) owner;
                ((ConnectivityListener) invoker).setConnected(false);
                return;
            default:
                super.onLost(network);
        }
    }

    @Override
    public final void onUnavailable() {
        // For kind 5, losing all networks empties both sets and then notifies, under the same null
        // guard as a single loss.
        if (kind != 5) {
            super.onUnavailable();
            return;
        }

        NetworkRegistry registry = (NetworkRegistry) this.owner;
        synchronized (registry.lock) {
            if (registry.linkedNetworks == null || registry.activeNetworks == null) {
                return;
            }

            NetworkRegistry.logger.debug("all networks are unavailable.");
            registry.linkedNetworks.clear();
            registry.activeNetworks.clear();
        }

        registry.notifyChanged();
    }
}
