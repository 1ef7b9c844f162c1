/*
 * A byte string backed by one whole array, with reads, size, hashing, writing and coded input all
 * covering the full array. substring returns a SliceByteString that points into the same array.
 * Equality has three paths: a fast path between two array-backed strings, a range comparison
 * against a slice, and, for any other kind, asking the other string to compare itself with this
 * one.
 */
package unnamed;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;
import java.util.Arrays;

public final class ArrayByteString3 extends LeafByteString3 {
    public final byte[] bytes;

    public ArrayByteString3(byte[] bytes) {
        // Dereferencing the argument throws NullPointerException on null, so a null array fails in
        // the constructor rather than at first use.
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
    public final LeafByteString3 substring(int beginIndex, int endIndex) {
        byte[] bytes = this.bytes;
        // checkRange yields the slice length for a valid range; for example, begin 2 and end 5 on
        // a 10-byte array give 3.
        int length = ByteString3.checkRange(beginIndex, endIndex, bytes.length);
        if (length == 0) {
            // An empty range returns the shared EMPTY instance, so zero-length slice objects are
            // never created here.
            return ByteString3.EMPTY;
        }
        // The slice receives this same array plus an offset and a length; no bytes are copied at
        // this point.
        return new SliceByteString(bytes, beginIndex, length);
    }

    @Override
    public final void copyTo(int length, byte[] bytes) {
        // Copies the first length bytes into the start of the destination; a length past either
        // array makes arraycopy throw.
        System.arraycopy(this.bytes, 0, bytes, 0, length);
    }

    @Override
    public final boolean isEqualTo(ByteString3 byteString) {
        if (!(byteString instanceof ArrayByteString3)) {
            if (!(byteString instanceof SliceByteString)) {
                // For any other string kind the comparison is turned around, so that kind's own
                // isEqualTo handles an array-backed argument.
                return byteString.isEqualTo(this);
            }
            SliceByteString sliceByteString = (SliceByteString) byteString;
            int length = bytes.length;
            if (length <= sliceByteString.size()) {
                if (length <= sliceByteString.size()) {
                    if (byteString instanceof ArrayByteString3) {
                        return ByteString3.equalsRange(0, 0, length, bytes, ((ArrayByteString3) byteString).bytes);
                    }
                    SliceByteString slice = (SliceByteString) byteString;
                    // Compares this array from index 0 against the slice's array from its offset,
                    // over this array's length; for example, offset 3 and length 2 check
                    // bytes[0..1] against slice.bytes[3..4].
                    return ByteString3.equalsRange(0, slice.offset, length, this.bytes, slice.bytes);
                }
                Logger5.reportError(MathUtils2.concatWithNumbers(length, byteString.size(), "Ran off end of other: 0, ", ", "));
                return false;
            }
            // When this array is longer than the slice, the mismatch is reported and the strings
            // count as unequal.
            ErrorLogger.reportSizeMismatch(length, bytes.length);
            return false;
        }
        ArrayByteString3 arrayByteString = (ArrayByteString3) byteString;
        // Two array-backed strings are equal when Arrays.equals finds the same length and the same
        // contents.
        return Arrays.equals(bytes, arrayByteString.bytes);
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutput) throws IOException {
        codedOutput.write(bytes, 0, bytes.length);
    }

    @Override
    public final int partialHash(int h, int size) {
        // Folds bytes 0 to size-1 into the running hash h, so the caller decides how many leading
        // bytes count.
        return ByteHashing.partialHash(h, 0, size, bytes);
    }

    @Override
    public final CodedInputStream newCodedInput() {
        byte[] bytes = this.bytes;
        // The coded input reads over the entire array.
        return CodedInputStream.newInstance(bytes, 0, bytes.length);
    }
}
