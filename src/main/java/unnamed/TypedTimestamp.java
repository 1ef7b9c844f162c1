/*
 * A timestamp with a type narrowed to a byte, where only types 0 and 1 count as valid.
 */
package unnamed;

public final class TypedTimestamp {
    public final byte type;
    public final long timestamp;

    public TypedTimestamp(int type, long timestamp) {
        // Narrowing keeps the low 8 bits, so type 256 becomes 0 and passes isValid.
        this.type = (byte) type;
        this.timestamp = timestamp;
    }

    public final boolean isValid() {
        byte type = this.type;
        return type == 0 || type == 1;
    }
}
