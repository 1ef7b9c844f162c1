/*
 * Immutable value pairing an event type, truncated to a byte, with a millisecond timestamp.
 * Equality and hashing use both fields.
 */
package unnamed;

public final class EventRecord2 {
    public final byte eventType;
    public final long eventTimestamp;

    public EventRecord2(final int type, final long millis) {
        // The int is narrowed to a byte, so 300 is stored as 44. equals therefore compares the
        // narrowed values.
        this.eventType = (byte) type;
        this.eventTimestamp = millis;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        return (obj instanceof EventRecord2) && this.eventType == ((EventRecord2) obj).eventType && this.eventTimestamp == ((EventRecord2) obj).eventTimestamp;
    }

    @Override
    public final int hashCode() {
        final long timestamp = this.eventTimestamp;
        // The hash multiplies by the prime 1000003 and folds the long timestamp into an int by
        // XOR-ing its high and low 32 bits.
        return ((1000003 ^ this.eventType) * 1000003) ^ ((int) ((timestamp >>> 32) ^ timestamp));
    }

    @Override
    public final String toString() {
        return "EventRecord{eventType=" + this.eventType + ", eventTimestamp=" + this.eventTimestamp + "}";
    }
}
