/*
 * Immutable record of a typed byte payload with a count, an id, flags and an optional extras map.
 */
package unnamed;

import java.util.HashMap;

public final class Envelope {
    public final byte type;
    public final byte[] payload;
    public final int count;
    public final long id;
    public final int flags;
    public final HashMap extras;

    /**
     * Constructor with flags=0, extras=null.
     */
    public Envelope(long id, byte[] payload, int type, int count) {
        // Parameter order differs from the full constructor: here id comes first and type third.
        this(type, payload, count, id, 0, null);
    }

    /**
     * Full constructor.
     */
    public Envelope(int type, byte[] payload, int count, long id, int flags, HashMap extras) {
        // type is narrowed to a byte, so 200 is stored as -56.
        this.type = (byte) type;
        this.payload = payload;
        this.count = count;
        this.id = id;
        this.flags = flags;
        this.extras = extras;
    }
}
