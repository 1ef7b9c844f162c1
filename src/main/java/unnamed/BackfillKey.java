/*
 * An immutable value key made of a path and a read time split into seconds and nanoseconds. Two
 * keys are equal only when all three parts match, and the path comparison accepts null.
 */
package unnamed;

import java.util.Objects;

public final class BackfillKey {
    public final String path;
    public final int readTimeNanos;
    public final int readTimeSeconds;

    public BackfillKey(String path, int readTimeSeconds, int readTimeNanos) {
        this.path = path;
        this.readTimeSeconds = readTimeSeconds;
        this.readTimeNanos = readTimeNanos;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BackfillKey)) {
            return false;
        }
        BackfillKey backfillKey = (BackfillKey) obj;
        return this.readTimeSeconds == backfillKey.readTimeSeconds && this.readTimeNanos == backfillKey.readTimeNanos && Objects.equals(this.path, backfillKey.path);
    }

    @Override
    public final int hashCode() {
        Integer valueOf = Integer.valueOf(this.readTimeSeconds);
        Integer valueOf2 = Integer.valueOf(this.readTimeNanos);
        // Hashes the same three fields that equals compares, which keeps equal keys in the same
        // hash bucket.
        return Objects.hash(this.path, valueOf, valueOf2);
    }

    @Override
    public final String toString() {
        StringBuilder append = new StringBuilder("DocumentTypeBackfiller.BackfillKey(path=").append(this.path).append(", readTimeSeconds=").append(this.readTimeSeconds).append(", readTimeNanos=");
        // The nanos value and the closing parenthesis are passed to appendWithSuffix together with
        // the partly built string.
        return StringFormat.appendWithSuffix(this.readTimeNanos, ")", append);
    }
}
