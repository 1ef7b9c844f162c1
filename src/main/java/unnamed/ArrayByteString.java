/*
 * Wraps a whole byte array as a byte string. Indexing, size, copying and writing all read that
 * array directly. Substring returns the shared EMPTY instance or a LiteralByteString built over
 * the same array. Equality has three paths: Arrays.equals against another ArrayByteString, a
 * ranged comparison at the other's offset for a LiteralByteString, and delegation back to the
 * other string's own equalsByteString for any other type.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public final class ArrayByteString extends ByteStringBase {
    public final byte[] bytes;

    public ArrayByteString(byte[] bytes) {
        // Calling getClass on the argument throws NullPointerException for a null array, so
        // construction fails before the field is set.
        bytes.getClass();
        this.bytes = bytes;
    }

    @Override
    public final byte byteAt(int index) {
        return bytes[index];
    }

    @Override
    public final int size() {
        return bytes.length;
    }

    @Override
    public final ByteStringBase substring(int beginIndex, int endIndex) {
        byte[] bs = bytes;
        int length = bs.length;
        // The value checkRange returns decides the result: zero gives the shared EMPTY instance,
        // and any other value goes to LiteralByteString together with beginIndex and this same
        // array.
        int index = ByteString.checkRange(beginIndex, endIndex, length);
        if (index == 0) {
            return ByteString.EMPTY;
        } else {
            LiteralByteString byteString = new LiteralByteString(bs, beginIndex, index);
            return byteString;
        }
    }

    @Override
    public final void copyTo(int count, byte[] array) {
        byte[] src = bytes;
        // Copies the first count bytes into the start of array; System.arraycopy throws
        // IndexOutOfBoundsException when count exceeds either array's length.
        System.arraycopy(src, 0, array, 0, count);
    }

    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        byte[] items = bytes;
        output.write(items, 0, items.length);
    }

    @Override
    public final boolean equalsByteString(ByteString anotherObject) {
        boolean arrayByteString = anotherObject instanceof ArrayByteString;
        byte[] bytes = this.bytes;
        if (arrayByteString) {
            return Arrays.equals(bytes, ((ArrayByteString) anotherObject).bytes);
        }
        boolean literalByteString = anotherObject instanceof LiteralByteString;
        if (literalByteString) {
            LiteralByteString literalOther = (LiteralByteString) anotherObject;
            int rightLimit = literalOther.limit;
            int leftLength = bytes.length;
            // An array longer than the other string's limit is rejected with
            // IllegalArgumentException instead of returning false.
            if (leftLength > rightLimit) {
                int capacity = String.valueOf(leftLength).length() + 18 + String.valueOf(leftLength).length();
                String errorMessage = new StringBuilder(capacity).append("Length too large: ").append(leftLength)
                        .append(rightLimit).toString();
                throw new IllegalArgumentException(errorMessage);
            }
            if (leftLength <= rightLimit) {
                if (arrayByteString) {
                    return ByteString.equalsRange(0, 0, leftLength, bytes, ((ArrayByteString) anotherObject).bytes);
                }
                if (literalByteString) {
                    byte[] otherBytes = literalOther.bytes;
                    // Passes literalOther.offset as the start in the other array, so leftLength
                    // bytes from index 0 here are compared against the window the view begins at.
                    return ByteString.equalsRange(0, literalOther.offset, leftLength, bytes, otherBytes);
                }
                return anotherObject.substring(0, leftLength).equals(substring(0, leftLength));
            }
            RangeErrors.report(String.valueOf(leftLength).length() + 27 + String.valueOf(rightLimit).length(),
                    leftLength, rightLimit);
            return false;
        }
        // For any other ByteString subtype, the comparison is handed to that type's
        // equalsByteString with this string as the argument.
        return anotherObject.equalsByteString(this);
    }

    @Override
    public final int partialHash(int hash, int length) {
        byte[] bs1 = bytes;
        int i = 0;
        // Hashing starts at index 0 and covers length bytes, continuing from the hash value passed
        // in.
        int result = Hashing.partialHash(hash, bs1, i, length);
        return result;
    }
}
