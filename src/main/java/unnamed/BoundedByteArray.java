/*
 * Byte sequence backed by an array but limited to a logical length, which can be shorter than the
 * array and is checked against it on construction.
 */
package unnamed;

public final class BoundedByteArray extends SizedCollection {
    public final int length;

    public BoundedByteArray(int length, byte[] bytes) {
        super(bytes);
        checkBounds(0, length, bytes.length);
        this.length = length;
    }

    @Override
    public final byte byteAt(int index) {
        int length = this.length;
        // One test covers both bounds. length-(index+1) goes negative when index >= length, and
        // index is negative when below zero, so OR-ing them is negative if either fails. Example:
        // length 4 and index 4 gives -1|4 < 0.
        if ((length - (index + 1) | index) < 0) {
            if (index < 0) {
                throw new ArrayIndexOutOfBoundsException(StringFormat.prefixedInt(index, "Index < 0: "));
            }
            throw new ArrayIndexOutOfBoundsException(TextConcat.joinInts(index, length, "Index > length: ", ", "));
        }
        return this.bytes[index];
    }

    @Override
    public final byte byteUnchecked(int index) {
        // Skips the length check, so callers must pass an index already known to be below size().
        return this.bytes[index];
    }

    @Override
    public final int size() {
        return this.length;
    }
}
