package unnamed;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;
import java.util.Arrays;

/**
 * The protocol-buffer lite runtime's immutable byte string (one of the shrunk copies): a message's
 * bytes field and the input a message is parsed from. A string over a whole array is an
 * ArrayByteString3, a window into a shared array a SliceByteString.
 */
public abstract class ByteString3 {
    public static final ArrayByteString3 EMPTY = new ArrayByteString3(new byte[0]);

    /** A byte string holding a copy of length bytes of source from offset. */
    public static ArrayByteString3 copyFrom(int offset, int length, byte[] source) {
        checkRange(offset, offset + length, source.length);
        return new ArrayByteString3(Arrays.copyOfRange(source, offset, offset + length));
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

    public abstract int size();

    public abstract byte byteAt(int index);

    /** The bytes from beginIndex up to endIndex. */
    public abstract ByteString3 substring(int beginIndex, int endIndex);

    /** Copies the first length bytes into dest from its start. */
    public abstract void copyTo(int length, byte[] dest);

    /** Whether this string's bytes equal those of other, which is at least as long. */
    public abstract boolean isEqualTo(ByteString3 other);

    public abstract void writeTo(CodedOutputStream output) throws IOException;

    /** Continues the content hash h over the first size bytes. */
    public abstract int partialHash(int h, int size);

    /** A coded input that reads this string's bytes. */
    public abstract CodedInputStream newCodedInput();

    public byte[] toByteArray() {
        int size = size();
        byte[] bytes = new byte[size];
        copyTo(size, bytes);
        return bytes;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ByteString3) || ((ByteString3) other).size() != size()) {
            return false;
        }
        return size() == 0 || isEqualTo((ByteString3) other);
    }

    @Override
    public int hashCode() {
        int size = size();
        int hash = partialHash(size, size);
        return hash == 0 ? 1 : hash;
    }
}
