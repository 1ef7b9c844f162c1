/*
 * Immutable byte string backed by a whole byte array, with byteOffset 0 so every index maps
 * straight into the array. Reads, copies, hashing, UTF-8 checks and buffer views all work on the
 * range from byteOffset to byteOffset plus size. substring returns a SlicedByteString that shares
 * the same array. equals first compares sizes and cached hashes, then compares bytes in
 * equalsRange.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Iterator;

public class ArrayByteString2 extends ByteString2 {
    /**
     * The constructor stores the caller's array without copying it, so changes made to that array
     * later show through this string.
     */
    public final byte[] bytes;

    public ArrayByteString2(byte[] bytes) {
        // Dereferences the argument so a null array fails here with NullPointerException instead
        // of at first use.
        bytes.getClass();
        this.bytes = bytes;
    }

    /**
     * Base index that every absolute array position in this class adds to a logical offset.
     */
    public int byteOffset() {
        return 0;
    }

    @Override
    public byte byteAt(int index) {
        return bytes[index];
    }

    @Override
    public byte internalByteAt(int index) {
        return bytes[index];
    }

    @Override
    public int size() {
        return bytes.length;
    }

    @Override
    public void copyTo(int sourceOffset, int targetOffset, int length, byte[] target) {
        System.arraycopy(bytes, sourceOffset, target, targetOffset, length);
    }

    @Override
    public final ByteString2 substring(int beginIndex, int endIndex) {
        // The value returned by checkRange is used as the slice length. For example, begin 2 and
        // end 5 give a three-byte slice that starts at array index 2.
        int length = ByteString2.checkRange(beginIndex, endIndex, size());
        if (length == 0) {
            // Any empty range returns the shared EMPTY instance instead of allocating a slice.
            return ByteString2.EMPTY;
        } else {
            return new SlicedByteString(bytes, byteOffset() + beginIndex, length);
        }
    }

    @Override
    public final String toStringInternal(Charset charset) {
        return new String(bytes, byteOffset(), size(), charset);
    }

    @Override
    public final void writeTo(ByteOutput byteOutput) throws IOException {
        byteOutput.write(byteOffset(), size(), bytes);
    }

    /**
     * Compares this string's first length bytes with the other string's bytes from offset up to
     * offset plus length. Both bounds are checked against other.size() before any byte is read.
     */
    public final boolean equalsRange(ArrayByteString2 other, int offset, int length) {
        if (length <= other.size()) {
            int end = offset + length;
            if (end <= other.size()) {
                if (other instanceof ArrayByteString2) {
                    byte[] otherBytes = other.bytes;
                    int thisLimit = this.byteOffset() + length;
                    int byteOffset = this.byteOffset();
                    int byteOffset2 = other.byteOffset() + offset;
                    int thisIndex = byteOffset;
                    int otherIndex = byteOffset2;
                    // Stops at the first mismatching byte, so the cost depends on the length of
                    // the common prefix.
                    while (thisIndex < thisLimit) {
                        if (this.bytes[thisIndex] != otherBytes[otherIndex]) {
                            return false;
                        }
                        thisIndex++;
                        otherIndex++;
                    }
                    return true;
                }
                return other.substring(offset, end).equals(this.substring(0, length));
            }
            int size = other.size();
            StringBuilder sb = new StringBuilder();
            // Taken when offset plus length runs past the end of other; the message includes
            // offset, length and other's size.
            VerificationInfoContinuation.throwIllegalArgument(size, sb.append("Ran off end of other: ").append(offset).append(", ").append(length).append(", "));
            return false;
        }

        ErrorLogger.reportLength(length, this.size());
        return false;
    }

    @Override
    public final ByteBuffer asReadOnlyByteBuffer() {
        return ByteBuffer.wrap(bytes, byteOffset(), size()).asReadOnlyBuffer();
    }

    @Override
    public final Iterator iterator() {
        return new ByteStringIterator(this);
    }

    @Override
    public final ByteInput newCodedInput() {
        return ByteInput.newInstance(this.bytes, byteOffset(), size(), true);
    }

    /**
     * Continues a polynomial hash from seed h, so hashing a string in chunks gives the same result
     * as hashing it in one pass. For example, seed 1 over bytes [2, 3] gives 1*31+2=33, then
     * 33*31+3=1026. Bytes are signed, so values above 127 add negative terms.
     */
    @Override
    public final int partialHash(int h, int offset, int length) {
        int byteOffset = this.byteOffset() + offset;
        Charset charset = CharsetHolder.DEFAULT_CHARSET;
        int index = byteOffset;
        int result = h;
        while (index < byteOffset + length) {
            result = (result * 31) + this.bytes[index];
            index++;
        }
        return result;
    }

    @Override
    public final int partialIsValidUtf8(int state, int offset, int length) {
        int byteOffset = this.byteOffset() + offset;
        // The processor is given absolute array indices, so the logical offset is shifted by
        // byteOffset first.
        return Utf8Support.processor.partialIsValidUtf8(state, byteOffset, byteOffset + length, this.bytes);
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof ByteString2 byteString)) {
            return false;
        }
        if (this.size() != byteString.size()) {
            return false;
        }
        // Two empty strings are equal whatever their backing arrays.
        if (this.size() == 0) {
            return true;
        }
        if (object instanceof ArrayByteString2) {
            ArrayByteString2 arrayByteString2 = (ArrayByteString2) object;
            int thisHash = this.hash;
            int otherHash = arrayByteString2.hash;
            // A hash of 0 is treated as not yet computed. Only two nonzero hashes that differ
            // prove the strings unequal without scanning.
            if (thisHash != 0 && otherHash != 0 && thisHash != otherHash) {
                return false;
            }
            return this.equalsRange(arrayByteString2, 0, this.size());
        }
        // Other ByteString2 kinds decide equality through their own equals, with this string as
        // the argument.
        return object.equals(this);
    }

    @Override
    public final boolean isValidUtf8() {
        int byteOffset = this.byteOffset();
        // This value is an end index (offset plus size), not a length.
        int size = this.size() + byteOffset;
        return Utf8Support.processor.isValidUtf8(byteOffset, size, this.bytes);
    }
}
