/*
 * Key for a buffer: two keys are equal when their timestamp and index match, and the label is
 * ignored.
 */
package unnamed;

public final class BufferKey {
    public final String label;
    public final long timestamp;
    public final int index;

    public BufferKey(int index, String label, long timestamp) {
        this.timestamp = timestamp;
        this.label = label;
        this.index = index;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null || !(obj instanceof BufferKey)) {
            return false;
        }
        BufferKey snapshot = (BufferKey) obj;
        return snapshot.timestamp == this.timestamp && snapshot.index == this.index;
    }

    @Override
    public final int hashCode() {
        // Uses the low 32 bits of timestamp, which equal keys share; 2^32 + 5 hashes to 5.
        return (int) this.timestamp;
    }
}
