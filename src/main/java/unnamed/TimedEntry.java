/*
 * Pairs a future and a callback with an expiry instant on the boot-relative elapsed clock, which
 * keeps counting through deep sleep.
 */
package unnamed;

import android.os.SystemClock;

public final class TimedEntry {
    public final ExecutableFuture source;
    public final Callback2 callback;
    public final long expiresAtMillis;

    public TimedEntry(ExecutableFuture source, long durationMillis, Callback2 callback) {
        this.source = source;
        this.callback = callback;
        // Throws NullPointerException on a null callback before the expiry is computed.
        callback.getClass();
        this.expiresAtMillis = SystemClock.elapsedRealtime() + durationMillis;
    }
}
