package unnamed;

import java.util.Arrays;

/**
 * The protocol-buffer lite runtime's immutable byte string (one of the shrunk copies): a message's
 * bytes field and the input a message is parsed from.
 */
public class ByteString3 {
    public static final ByteString3 EMPTY = new ByteString3(new byte[0]);

    private final byte[] bytes;

    protected ByteString3(byte[] bytes) {
        this.bytes = bytes;
    }

    /** A byte string holding a copy of length bytes of source from offset. */
    public static ByteString3 copyFrom(int offset, int length, byte[] source) {
        checkRange(offset, offset + length, source.length);
        return new ByteString3(Arrays.copyOfRange(source, offset, offset + length));
    }

    /** The length of the range [begin, end) of a sequence of size bytes; throws if it is not in it. */
    public static int checkRange(int begin, int end, int size) {
        int length = end - begin;
        if ((begin | end | length | (size - end)) < 0) {
            if (begin < 0) {
                throw new IndexOutOfBoundsException("Beginning index: " + begin + " < 0");
            }
            if (end < begin) {
                throw new IndexOutOfBoundsException("Beginning index larger than ending index: " + begin + ", " + end);
            }
            throw new IndexOutOfBoundsException("End index: " + end + " >= " + size);
        }
        return length;
    }

    /** Whether length bytes of a from aOffset equal those of b from bOffset. */
    public static boolean equalsRange(int aOffset, int bOffset, int length, byte[] a, byte[] b) {
        return Arrays.equals(a, aOffset, aOffset + length, b, bOffset, bOffset + length);
    }

    public int size() {
        return bytes.length;
    }

    public byte byteAt(int index) {
        return bytes[index];
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ByteString3 && Arrays.equals(bytes, ((ByteString3) other).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
