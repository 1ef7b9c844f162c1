/*
 * Holds four retry settings as an immutable value: maximum attempts, initial backoff in
 * milliseconds, backoff multiplier and whether to buffer after the last attempt. Equality, hash
 * code and string form all cover exactly these four fields.
 */
package unnamed;

public final class PingStrategy {

    public final int maxAttempts;
    public final int initialBackoffMs;
    public final double backoffMultiplier;
    public final boolean bufferAfterMaxAttempts;

    public PingStrategy(
            final int maxAttempts,
            final int initialBackoffMs,
            final double backoffMultiplier,
            final boolean bufferAfterMaxAttempts) {
        this.maxAttempts = maxAttempts;
        this.initialBackoffMs = initialBackoffMs;
        this.backoffMultiplier = backoffMultiplier;
        this.bufferAfterMaxAttempts = bufferAfterMaxAttempts;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PingStrategy) {
            PingStrategy that = (PingStrategy) o;
            return (this.maxAttempts == that.maxAttempts)
                    && (this.initialBackoffMs == that.initialBackoffMs)
                    && (Double.doubleToLongBits(this.backoffMultiplier) == Double.doubleToLongBits(that.backoffMultiplier))
                    && (this.bufferAfterMaxAttempts == that.bufferAfterMaxAttempts);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1. For each field the hash is multiplied by 1000003 and then XORed with that
        // field's hash, in a long that is cut to an int at the end.
        long h$ = 1;
        h$ *= 1000003;
        h$ ^= maxAttempts;
        h$ *= 1000003;
        h$ ^= initialBackoffMs;
        h$ *= 1000003;
        // Folds the double's 64 bits into one value by XORing the high half into the low half.
        h$ ^= (Double.doubleToLongBits(backoffMultiplier) >>> 32) ^ Double.doubleToLongBits(backoffMultiplier);
        h$ *= 1000003;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        h$ ^= bufferAfterMaxAttempts ? 1231 : 1237;
        return (int) h$;
    }

    @Override
    public String toString() {
        // Gives text such as PingStrategy{maxAttempts=3, initialBackoffMs=500,
        // backoffMultiplier=2.0, bufferAfterMaxAttempts=true}.
        final StringBuilder sb = new StringBuilder();
        sb.append("PingStrategy{");
        sb.append("maxAttempts=").append(maxAttempts).append(", ");
        sb.append("initialBackoffMs=").append(initialBackoffMs).append(", ");
        sb.append("backoffMultiplier=").append(backoffMultiplier).append(", ");
        sb.append("bufferAfterMaxAttempts=").append(bufferAfterMaxAttempts);
        sb.append("}");
        return sb.toString();
    }
}
