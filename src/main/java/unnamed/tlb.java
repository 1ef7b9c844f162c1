package unnamed;

/** A seek point: a media time in microseconds and the byte position it starts at. */
public final class tlb {
    public final long timeUs;
    public final long position;

    public tlb(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        tlb other = (tlb) obj;
        return timeUs == other.timeUs && position == other.position;
    }

    @Override
    public final int hashCode() {
        return ((int) timeUs) * 31 + ((int) position);
    }

    @Override
    public final String toString() {
        return "[timeUs=" + timeUs + ", position=" + position + "]";
    }
}
