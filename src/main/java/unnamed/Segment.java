package unnamed;

import kotlin.collections.ArraysKt;

/**
 * A segment of a buffer.
 *
 * <p>Segments are linked into a circularly-linked list through {@code next} and {@code prev}.
 *
 * <p>The underlying byte arrays of segments may be shared. Only the owner segment is allowed to
 * append to its byte array, writing data at {@code limit} and beyond. There is a single owning
 * segment for each byte array. Positions, limits, prev, and next references are not shared.
 */
public final class Segment {

    /**
     * The next byte of application data byte to read in this segment.
     */
    public int pos;

    /**
     * The first byte of available data ready to be written to.
     */
    public int limit;

    /**
     * True if other segments or byte strings use the same byte array.
     */
    public boolean shared;

    /**
     * True if this segment owns the byte array and can append to it, extending {@code limit}.
     */
    public final boolean owner;

    /**
     * Next segment in a linked or circularly-linked list.
     */
    public Segment next;

    /**
     * Previous segment in a circularly-linked list.
     */
    public Segment prev;

    public final byte[] data;

    /**
     * Creates a new segment that shares the bytes of this segment.
     */
    public final Segment sharedCopy() {
        // Marking this segment shared stops writeTo from shifting its bytes while the copy still
        // reads them. The copy is not owner, so it never accepts writes.
        shared = true;
        return new Segment(data, pos, limit, true, false);
    }

    /**
     * Removes this segment of a circularly-linked list and returns its successor. Returns null if the
     * list is now empty.
     */
    public final Segment pop() {
        // Null only when this was the sole element, with next pointing back to itself.
        Segment result = next != this ? next : null;
        prev.next = next;
        next.prev = prev;
        next = null;
        prev = null;
        return result;
    }

    /**
     * Appends {@code segment} after this segment in the circularly-linked list.
     */
    public final void push(Segment segment) {
        segment.prev = this;
        segment.next = next;
        next.prev = segment;
        next = segment;
    }

    /**
     * Moves {@code byteCount} bytes from this segment to {@code sink}.
     */
    public final void writeTo(Segment sink, int byteCount) {
        final byte[] sinkData = sink.data;
        if (!sink.owner) Logger5.error("only owner can write");
        else {
            // Example: pos 100, limit 8000 and byteCount 250 give 8250 > 8192. After shifting,
            // 8000 - 100 + 250 = 8150 fits, with the 7900 unread bytes moved to 0..7900.
            if (sink.limit + byteCount > Segment.SIZE) {
                // We can't fit byteCount bytes at the sink's current position. Shift sink first.
                if (sink.shared) {
                    Checks.checkArgument(false);
                    return;
                } else {
                    if (sink.limit + byteCount - sink.pos > Segment.SIZE) {
                        Checks.checkArgument(false); // Not enough room even after shifting.
                        return;
                    } else {
                        ArraysKt.copyInto(sinkData, sinkData, 0, sink.pos, sink.limit);
                        sink.limit -= sink.pos;
                        sink.pos = 0;
                    }
                }
            }

            // Callers must keep byteCount within this segment's unread range, limit - pos. Nothing
            // here checks it.
            ArraysKt.copyInto(data, sinkData, sink.limit, pos, pos + byteCount);
            sink.limit += byteCount;
            pos += byteCount;
        }
    }

    public Segment(byte[] data, final int position, final int limit, boolean shared, boolean owner) {
        this.data = data;
        pos = position;
        this.limit = limit;
        this.shared = shared;
        this.owner = owner;
    }

    /**
     * pos and limit start at 0, so a new segment is empty and owns its whole 8192-byte array.
     */
    public Segment() {
        data = new byte[SIZE];
        owner = true;
        shared = false;
    }

    /**
     * The size of all segments in bytes.
     */
    static final int SIZE = 8192;
}
