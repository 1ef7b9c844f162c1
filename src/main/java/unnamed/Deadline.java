/*
 * Represents a point in time on the System.nanoTime clock. It supports ordering, equality, a
 * lazily cached expired flag and a readable "Ns from now" form. All comparisons subtract nanoTime
 * values instead of comparing them directly, as nanoTime values are only meaningful relative to
 * each other.
 */
package unnamed;

import java.util.Arrays;
import java.util.Locale;

public final class Deadline implements Comparable<Deadline> {
    public static final ByteTag SEED = new ByteTag((byte) 17);
    public final long deadlineNanos;
    public volatile boolean expired;

    public Deadline(long nanosFromNow) {
        long nowNanos = System.nanoTime();
        // The duration is bounded to ±3.1536e18 ns, which is 100 years of 365 days, before it is
        // added to the current time.
        long clampedDuration = Math.min(3153600000000000000L, Math.max(-3153600000000000000L, nanosFromNow));

        this.deadlineNanos = nowNanos + clampedDuration;
        // A zero or negative duration is expired from the start.
        this.expired = (clampedDuration <= 0);
    }

    public boolean isExpired() {
        if (expired) {
            return true;
        }
        // Only check the clock if not already marked expired
        if (deadlineNanos - System.nanoTime() <= 0) {
            expired = true;
            return true;
        }
        return false;
    }

    public long remainingNanos() {
        long now = System.nanoTime();
        if (!expired && deadlineNanos - now <= 0) {
            // Reading the remaining time also latches expired, and the result is negative once the
            // deadline has passed.
            expired = true;
        }
        return deadlineNanos - now;
    }

    @Override
    public int compareTo(Deadline other) {
        // Subtracting before taking the sign keeps the order correct even when the two nanoTime
        // values straddle a wrap.
        long diff = this.deadlineNanos - other.deadlineNanos;
        if (diff < 0) {
            return -1;
        } else if (diff > 0) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof Deadline)) {
            return false;
        }

        Deadline that = (Deadline) other;
        return this.deadlineNanos == that.deadlineNanos;
    }

    @Override
    public int hashCode() {
        // Mixing SEED with deadlineNanos keeps the hash consistent with equals, which looks only
        // at deadlineNanos.
        return Arrays.asList(SEED, deadlineNanos).hashCode();
    }

    @Override
    public String toString() {
        long remaining = remainingNanos();

        // Split nanos into whole seconds and the nanosecond fraction
        long seconds = Math.abs(remaining) / 1_000_000_000;
        long fractionalNanos = Math.abs(remaining) % 1_000_000_000;
        StringBuilder buffer = new StringBuilder();

        // For example, -1500000000 ns gives "-1.500000000s from now", and exactly 2000000000 ns
        // gives "2s from now" because a zero fraction is omitted.
        if (remaining < 0) {
            buffer.append('-');
        }
        buffer.append(seconds);

        if (fractionalNanos > 0) {
            buffer.append(String.format(Locale.US, ".%09d", fractionalNanos));
        }

        buffer.append("s from now");
        return buffer.toString();
    }
}
