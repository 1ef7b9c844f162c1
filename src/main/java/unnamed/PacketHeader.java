/*
 * Immutable holder for a packet's type, payload and tag; the type is narrowed to a byte, so 300 is
 * stored as 44.
 */
package unnamed;

public final class PacketHeader {

    public final byte type;

    public final PacketPayload payload;

    public final String tag;

    public PacketHeader(final int type,
                        final PacketPayload payload,
                        final String tag) {
        this.type = (byte) type;
        this.payload = payload;
        this.tag = tag;
    }
}
