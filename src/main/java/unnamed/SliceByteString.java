/*
 * A view of the window offset..offset+size inside a shared byte array. It implements the
 * LeafByteString3 operations by shifting every index by offset instead of copying bytes. substring
 * returns another view over the same array. Equality against array- or slice-backed strings
 * compares the raw byte ranges directly.
 */
package unnamed;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

public final class SliceByteString extends LeafByteString3 {
    public final byte[] bytes;
    public final int offset;
    public final int size;

    public SliceByteString(byte[] bytes, int offset, int size) {
        super();
        // Before any field is stored, the window offset..offset+size is passed to checkRange
        // against the array length.
        ByteString3.checkRange(offset, offset + size, bytes.length);
        this.bytes = bytes;
        this.offset = offset;
        this.size = size;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final byte byteAt(int index) {
        // The index is relative to the slice: with offset 4, index 0 reads bytes[4].
        int indexBase = this.offset + index;
        return this.bytes[indexBase];
    }

    @Override
    public final LeafByteString3 substring(int beginIndex, int endIndex) {
        // checkRange's result is used as the new size. Zero gives the shared EMPTY. Otherwise the
        // result is a view over the same array with its offset moved by beginIndex; for example,
        // offset 4 and substring(2, 5) give offset 6 and size 3.
        final int estimatedSize = ByteString3.checkRange(beginIndex, endIndex, size);
        if (estimatedSize == 0) {
            return ByteString3.EMPTY;
        } else {
            return new SliceByteString(bytes, offset + beginIndex, estimatedSize);
        }
    }

    @Override
    public final void copyTo(int count, byte[] dest) {
        int thisOffset = offset;

        int n = count;
        // Copies count bytes, starting at the window start, into the beginning of dest.
        System.arraycopy(bytes, thisOffset, dest, 0, n);
    }

    @Override
    public final boolean isEqualTo(ByteString3 otherByteString) {
        // Other kinds of string get the comparison turned round, so their own isEqualTo does the
        // work.
        boolean isArray = otherByteString instanceof ArrayByteString3;
        if (!isArray && !(otherByteString instanceof SliceByteString)) {
            return otherByteString.isEqualTo(this);
        }

        int otherSize = otherByteString.size();
        var localSize = size;

        // When this string is longer than the other, an exception is thrown instead of returning
        // false.
        if (localSize > otherSize) {
            throw new IllegalArgumentException("Length too large: " + localSize + otherSize);
        }

        if (localSize <= otherByteString.size()) {
            var thisBytes = bytes;
            var thisOffset = offset;

            if (isArray) {
                // Compares localSize bytes from thisOffset in this array with the other array
                // starting at index 0.
                return ByteString3.equalsRange(thisOffset, 0, localSize, thisBytes, ((ArrayByteString3) otherByteString).bytes);
            }

            if (otherByteString instanceof SliceByteString) {
                var other = (SliceByteString) otherByteString;
                var otherBytes = other.bytes;

                // Each slice is read from its own offset over localSize bytes.
                return ByteString3.equalsRange(
                    thisOffset,
                    other.offset,
                    localSize,
                    thisBytes,
                    otherBytes);
            }

            return otherByteString.substring(0, localSize).equals(substring(thisOffset, localSize + thisOffset));
        }

        Logger5.logError(MathUtils2.concatWithNumbers(localSize, otherByteString.size(), "Ran off end of other: 0, ", ", "));
        return false;
    }

    @Override
    public final void writeTo(CodedOutputStream stream) throws IOException {
        int thisOffset = offset;
        int thisSize = size;
        // Writes only the window, not the whole backing array.
        stream.writeRawBytes(bytes, thisOffset, thisSize);
    }

    @Override
    public final int partialHash(int num, int value) {
        var array = bytes;
        var offsetLocal = offset;

        int v = value;

        // The window's offset in the backing array is passed along with the caller's arguments.
        return ByteHashing.partialHash(num, offsetLocal, v, array);
    }

    @Override
    public final CodedInputStream newCodedInput() {
        // The coded input reads the window bytes straight from the shared array.
        return CodedInputStream.newInstance(bytes, offset, size);
    }
}
