/*
 * Records the outcome of a timed check on a ProxySettingsHolder. It stamps the check time, clears
 * the checking flag and stores either a failure (duration -1) or the measured duration as ping.
 * Mode 0 may then make the holder ProxySwitcher.pendingProxy, while any other mode posts a
 * NotificationCenter notification with the holder as its argument.
 */
package unnamed;

import android.os.SystemClock;

import org.telegram.messenger.NotificationCenter;

public final class DelayedResultUpdater implements Runnable {
    public final ProxySettingsHolder state;
    public final long durationMs;
    public final byte mode;

    public DelayedResultUpdater(ProxySettingsHolder proxyProvider, long durationMs, byte mode) {
        this.mode = mode;
        this.state = proxyProvider;
        this.durationMs = durationMs;
    }

    @Override
    public final void run() {
        byte mode = this.mode;
        long durationMs = this.durationMs;
        ProxySettingsHolder holder = this.state;
        switch (mode) {
            case 0:
                holder.availableCheckTime = SystemClock.elapsedRealtime();
                holder.checking = false;
                // -1 marks a failed check: the holder becomes unavailable with ping reset to 0,
                // and in mode 0 it is not offered as a pending proxy.
                if (durationMs == -1) {
                    holder.available = false;
                    holder.ping = 0L;
                    return;
                }
                holder.ping = durationMs;
                holder.available = true;
                // Keep the holder with the lowest ping as the pending one.
                ProxySettingsHolder pending = ProxySwitcher.pendingProxy;
                // The comparison is strict: with a pending ping of 120, a new ping of 80 replaces
                // it, but a tie at 120 keeps the earlier holder.
                if (pending == null || pending.ping > durationMs) {
                    ProxySwitcher.pendingProxy = holder;
                    return;
                }
                return;
            default:
                holder.availableCheckTime = SystemClock.elapsedRealtime();
                holder.checking = false;
                if (durationMs == -1) {
                    holder.available = false;
                    holder.ping = 0L;
                } else {
                    holder.ping = durationMs;
                    holder.available = true;
                }
                NotificationCenter center = NotificationCenter.getInstance();
                int id = NotificationCenter.proxyCheckDone;
                // The updated holder is the notification's argument, so it carries the new ping
                // and availability.
                center.postNotification(282, holder);
        }
    }
}
