/*
 * Holds a growable byte array with a fill count (size) and a read cursor (position). The two
 * append methods copy a byte range onto the end, while readInt and readString consume
 * little-endian values starting at position. A failed read sets eof, and once eof is set readInt
 * returns 0 and readString returns null. The append methods act only while eof is true, so the
 * order in which a caller mixes reads and appends decides whether bytes are added.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class BufferStream {
    public byte[] data;
    public int size;
    public int position;
    public boolean eof;

    public final void appendBytes(int start, int end, byte[] input) {
        if (!this.eof) {
            return;
        }
        int length = end - start;
        byte[] buffer = this.data;
        int capacity = buffer.length;
        // Grows to twice the needed size, not twice the old capacity: size 10, length 6 and
        // capacity 12 need 16, so the array is reallocated to 32.
        int required = this.size + length;
        if (capacity < required) {
            buffer = Arrays.copyOf(buffer, required << 1);
            this.data = buffer;
        }
        System.arraycopy(input, start, buffer, this.size, length);
        this.size += length;
    }

    /**
     * Same as appendBytes with the source array first; end is exclusive, so start 2 and end 5 copy
     * three bytes.
     */
    public final void appendBytesFrom(byte[] input, int start, int end) {
        if (!this.eof) {
            return;
        }
        int length = end - start;
        byte[] buffer = this.data;
        int capacity = buffer.length;
        int required = this.size + length;
        if (capacity < required) {
            buffer = Arrays.copyOf(buffer, required << 1);
            this.data = buffer;
        }
        System.arraycopy(input, start, buffer, this.size, length);
        this.size += length;
    }

    public final int readInt() {
        if (!this.eof) {
            int pos = this.position;
            int next = pos + 4;
            if (next <= this.size) {
                byte[] buf = this.data;
                // Little-endian: bytes 01 00 00 00 give 1.
                int value = (buf[pos] & 0xff) | ((buf[pos + 1] & 0xff) << 8) | ((buf[pos + 2] & 0xff) << 16) | ((buf[pos + 3] & 0xff) << 24);
                this.position = next;
                return value;
            }
            // Fewer than four bytes remain, so eof is set and position stays where it was.
            this.eof = true;
            return 0;
        }
        this.eof = true;
        return 0;
    }

    public final String readString() {
        if (!this.eof) {
            int pos = this.position;
            if (pos < this.size) {
                byte[] buf = this.data;
                int length = buf[pos] & 0xff;
                int offset;
                // A first byte of 254 means a 3-byte little-endian length follows; any other first
                // byte is the length itself.
                if (length == 254) {
                    if (pos + 4 > this.size) {
                        this.eof = true;
                        return null;
                    }
                    length = (buf[pos + 1] & 0xff) | ((buf[pos + 2] & 0xff) << 8) | ((buf[pos + 3] & 0xff) << 16);
                    offset = 4;
                } else {
                    offset = 1;
                }

                // Rounds the prefix plus payload up to a multiple of four: a 5-byte string with a
                // 1-byte prefix gives (5+1+3)&-4 = 8 bytes consumed.
                int total = (length + offset + 3) & -4;
                // The padding must also fit in the buffer, so the read fails even when the text
                // bytes themselves are present.
                if (pos + total > this.size) {
                    this.eof = true;
                    return null;
                }
                String value = new String(buf, pos + offset, length, StandardCharsets.UTF_8);
                this.position += total;
                return value;
            }
            this.eof = true;
            return null;
        }
        this.eof = true;
        return null;
    }

    public static final byte[] START_CODE = {0, 0, 1};
    public static final byte[] ANNEX_B_START_CODE = {0, 0, 1};
}
