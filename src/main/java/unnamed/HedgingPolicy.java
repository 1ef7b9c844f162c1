/*
 * Immutable value holding a hedging configuration: attempt count, delay in nanoseconds and a set
 * of non-fatal status codes, with equality, hashing and string output over all three.
 */
package unnamed;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.common.collect.ImmutableSet;

import java.util.Arrays;
import java.util.Set;

public final class HedgingPolicy {
    public final int maxAttempts;
    public final long hedgingDelayNanos;
    public final ImmutableSet nonFatalStatusCodes;


    public HedgingPolicy(int maxAttempts, long hedgingDelayNanos, Set nonFatalStatusCodes) {
        this.maxAttempts = maxAttempts;
        this.hedgingDelayNanos = hedgingDelayNanos;
        // Stored as an ImmutableSet built from the given set, and that collection is what
        // equals and hashCode compare.
        this.nonFatalStatusCodes = ImmutableSet.copyOf(nonFatalStatusCodes);
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (other != null) {
                Class clazz = other.getClass();
                // Requires exactly this class, not merely an instance of it, before comparing
                // fields.
                if (HedgingPolicy.class == clazz) {
                    HedgingPolicy that = (HedgingPolicy)other;
                    if (this.maxAttempts == that.maxAttempts && this.hedgingDelayNanos == that.hedgingDelayNanos) {
                        boolean equal = Objects.equal(this.nonFatalStatusCodes, that.nonFatalStatusCodes);
                        if (equal) {
                            return true;
                        }
                    }
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        int attempts = this.maxAttempts;
        long delay = this.hedgingDelayNanos;
        ImmutableSet codes = this.nonFatalStatusCodes;
        // Boxes the int and long into an array so the hash covers the same three fields equals
        // compares; equal policies therefore hash equally.
        return Arrays.hashCode(new Object[]{attempts, delay, codes});
    }

    @Override
    public final String toString() {
        MoreObjects.ToStringHelper h = MoreObjects.toStringHelper(this);
        // maxAttempts is added in its string form and the delay as a number; both print as plain
        // digits.
        h.add("maxAttempts", String.valueOf(this.maxAttempts));
        h.add("hedgingDelayNanos", this.hedgingDelayNanos);
        h.add("nonFatalStatusCodes", this.nonFatalStatusCodes);
        return h.toString();
    }
}
