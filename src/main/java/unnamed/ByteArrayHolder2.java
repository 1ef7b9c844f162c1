/*
 * Holds its own copy of a byte array and treats it as a value: equality and hash follow the
 * contents, toString prints them as lowercase hex inside Bytes(...), and copyBytes hands out a
 * fresh copy so callers cannot change the held array.
 */
package unnamed;

import java.util.Arrays;

public final class ByteArrayHolder2 {
    public final byte[] data;

    /**
     * Copies the first length bytes into a new array; a length above bytes.length makes arraycopy
     * throw.
     */
    public ByteArrayHolder2(int length, byte[] bytes) {
        this.data = new byte[length];
        System.arraycopy(bytes, 0, this.data, 0, length);
    }

    public static ByteArrayHolder2 wrap(byte[] bytes) {
        // Null input is reported through throwNullPointer, and null is returned.
        if (bytes == null) {
            Logs.throwNullPointer("data must be non-null");
            return null;
        }
        int length = bytes.length;
        int copyLength = length;
        if (length > bytes.length) {
            copyLength = bytes.length;
        }
        return new ByteArrayHolder2(copyLength, bytes);
    }

    public final byte[] copyBytes() {
        byte[] copy = new byte[this.data.length];
        System.arraycopy(this.data, 0, copy, 0, this.data.length);
        return copy;
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof ByteArrayHolder2)) {
            return false;
        }
        // Compares contents, so two holders built from equal arrays are equal.
        return Arrays.equals(((ByteArrayHolder2)object).data, this.data);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.data);
    }

    @Override
    public final String toString() {
        return MathUtils.concat("Bytes(", HexUtil.toLowerHex(this.data), ")");
    }
}
