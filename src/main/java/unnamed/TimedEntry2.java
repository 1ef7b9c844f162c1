/*
 * Pairs a value with a time source and records its creation time. Its TTL comes from config in
 * seconds and is multiplied by 1000, so 30 becomes 30000 ms; a null time source throws a
 * NullPointerException.
 */
package unnamed;

import java.util.Objects;

public final class TimedEntry2 {
    public final long createdAt;
    public final Object value;
    public final long ttlMillis;
    public final Callback2 timeSource;

    public TimedEntry2(Object obj, Callback2 callback2) {
        this.value = obj;
        this.timeSource = callback2;
        Objects.requireNonNull(callback2);
        this.createdAt = System.currentTimeMillis();
        this.ttlMillis = ((Long) AppConfig2.INSTANCE.store.get(ConfigKeys.ENTRY_TTL)).longValue() * 1000;
    }
}
