/*
 * Immutable value pairing timeUs with a position, with equality on both fields, a matching
 * hashCode and a readable toString; START is the (0, 0) pair.
 */
package unnamed;

public final class TimePosition {

    public final long timeUs;
    public final long position;

    public static final TimePosition START = new TimePosition(0L, 0L);

    public TimePosition(final long timeUs, final long position) {
        this.timeUs = timeUs;
        this.position = position;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TimePosition that = (TimePosition) o;
        return timeUs == that.timeUs && position == that.position;
    }

    @Override
    public final int hashCode() {
        int result = 0;
        // Each long is cast to int, keeping only its low 32 bits, so timeUs 0 and 1L << 32 hash
        // alike; equal objects still always hash equally.
        result = 31 * result + (int) timeUs;
        result = 31 * result + (int) position;
        return result;
    }

    @Override
    public final String toString() {
        return "[timeUs=" + timeUs + ", position=" + position + "]";
    }
}
