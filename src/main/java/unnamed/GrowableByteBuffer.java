/*
 * OutputStream that gathers bytes into an in-memory array and grows it as writes need room. count
 * is the number of valid bytes at the front of buffer. Every write first calls ensureCapacity with
 * count plus its length, stores the bytes and then advances count. writeInt and writeLong add
 * big-endian values, and reset rewinds count without shrinking the array.
 */
package unnamed;

import java.io.OutputStream;
import java.util.Arrays;

public final class GrowableByteBuffer extends OutputStream {
    public int count;
    public byte[] buffer;

    /**
     * A negative initialSize throws NegativeArraySizeException; zero is allowed.
     */
    public GrowableByteBuffer(int initialSize) {
        this.buffer = new byte[initialSize];
    }

    // Doubles the buffer when needed, capped just below Integer.MAX_VALUE.
    public final void ensureCapacity(int minCapacity) {
        byte[] bytes = this.buffer;
        // Subtraction rather than a plain comparison keeps an overflowed, negative minCapacity on
        // the grow path, so it reaches the check below.
        if (minCapacity - bytes.length > 0) {
            // Doubling: 16 bytes needing 20 grow to 32. With length 0, doubling stays 0, so
            // minCapacity is used.
            int length = bytes.length << 1;
            // When doubling is not enough, for example 16 bytes needing 40, the size becomes
            // exactly 40.
            if (length - minCapacity < 0) {
                length = minCapacity;
            }
            if (length - 2147483639 > 0) {
                // A negative minCapacity means count plus the write length overflowed int.
                if (minCapacity < 0) {
                    throw new OutOfMemoryError();
                }
                length = minCapacity > 2147483639 ? Integer.MAX_VALUE : 2147483639;
            }
            // Arrays.copyOf keeps the written bytes and zero-fills the new tail.
            this.buffer = Arrays.copyOf(bytes, length);
        }
    }

    /**
     * Capacity is kept; old bytes stay in the array until later writes overwrite them.
     */
    public final synchronized void reset() {
        this.count = 0;
    }

    public final void writeInt(int value) {
        ensureCapacity(this.count + 4);
        byte[] bytes = this.buffer;
        int position = this.count;
        // Most significant byte first: 0x01020304 is stored as 01 02 03 04.
        bytes[position] = (byte) (value >>> 24);
        bytes[position + 1] = (byte) (value >>> 16);
        bytes[position + 2] = (byte) (value >>> 8);
        bytes[position + 3] = (byte) value;
        this.count = position + 4;
    }

    public final void writeLong(long value) {
        ensureCapacity(this.count + 8);
        byte[] bytes = this.buffer;
        int position = this.count;
        bytes[position] = (byte) (value >>> 56);
        bytes[position + 1] = (byte) (value >>> 48);
        bytes[position + 2] = (byte) (value >>> 40);
        bytes[position + 3] = (byte) (value >>> 32);
        bytes[position + 4] = (byte) (value >>> 24);
        bytes[position + 5] = (byte) (value >>> 16);
        bytes[position + 6] = (byte) (value >>> 8);
        bytes[position + 7] = (byte) value;
        this.count = position + 8;
    }

    @Override
    public final synchronized void write(int value) {
        ensureCapacity(this.count + 1);
        byte[] bytes = this.buffer;
        int position = this.count;
        bytes[position] = (byte) value;
        this.count = position + 1;
    }

    @Override
    public final synchronized void write(byte[] bytes, int offset, int length) {
        if (offset >= 0) {
            if (offset <= bytes.length && length >= 0) {
                // Rejects a range past the source end: with 10 bytes, offset 8 and length 2 pass,
                // but length 3 throws IndexOutOfBoundsException.
                if ((offset + length) - bytes.length <= 0) {
                    ensureCapacity(this.count + length);
                    System.arraycopy(bytes, offset, this.buffer, this.count, length);
                    this.count += length;
                    return;
                }
            }
        }
        throw new IndexOutOfBoundsException();
    }
}
