/*
 * Keeps a growable byte array that is appended to at size and read from position, decoding
 * little-endian 32-bit integers and length-prefixed UTF-8 strings padded to four bytes. Reads
 * share a sticky error flag: once a read runs past size it sets error, and every later read
 * returns 0 or null without moving position.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class ByteStreamBuffer {
    /**
     * Only the first size bytes hold data; the rest is spare capacity.
     */
    public byte[] buffer;
    public int position;
    public int size;
    public boolean error;

    /**
     * Growth doubles the needed size, not the old capacity: with length 16 and size 10, adding 10
     * bytes needs 20, so the array becomes 40 long.
     */
    public final void writeArray(byte[] array, int start, int end) {
        if (this.error) {
            return;
        }
        int cnt = end - start;
        byte[] buf = this.buffer;
        int capacity = buf.length;
        int newCapacity = cnt + this.size;
        if (capacity < newCapacity) {
            buf = Arrays.copyOf(buf, newCapacity << 1);
            this.buffer = buf;
        }
        System.arraycopy(array, start, buf, this.size, cnt);
        this.size += cnt;
    }

    public final int readInt32() {
        if (!this.error) {
            int pos = this.position;
            int next = pos + 4;
            if (next <= this.size) {
                byte[] buf = this.buffer;
                // Bytes are combined least significant first, so 01 00 00 00 reads as 1.
                int value = (buf[pos] & 255) | ((buf[pos + 1] & 255) << 8) | ((buf[pos + 2] & 255) << 16) | ((buf[pos + 3] & 255) << 24);
                this.position = next;
                return value;
            }
        }
        this.error = true;
        return 0;
    }

    public static final byte[] START_CODE_ONE = new byte[]{0x00, 0x00, 0x01};
    public static final byte[] START_CODE_TWO = new byte[]{0x00, 0x00, 0x01};

    public final String readString() {
        if (!this.error) {
            int pos = this.position;
            if (pos < this.size) {
                byte[] buf = this.buffer;
                int firstByte = buf[pos] & 255;
                int headerSize;
                int bodyLen;
                // A first byte of 254 marks the long form; any other first byte is the length
                // itself.
                if (firstByte == 254) {
                    // Extended format: marker byte followed by a 3-byte length.
                    if (pos + 4 > this.size) {
                        this.error = true;
                        return null;
                    }
                    bodyLen = (buf[pos + 1] & 255)
                            | ((buf[pos + 2] & 255) << 8)
                            | ((buf[pos + 3] & 255) << 16);
                    headerSize = 4;
                } else {
                    // Compact format: 1-byte length.
                    headerSize = 1;
                    bodyLen = firstByte;
                }
                // Header plus body is rounded up to a multiple of four: length 5 gives 1+5+3=9,
                // masked to 8 bytes, and length 300 in long form gives 4+300+3=307, masked to 304.
                int paddedTotal = headerSize + bodyLen + 3;
                int rounded = paddedTotal & ~3;
                // The padded end must fit within size; on failure position stays where it was.
                if (pos + rounded > this.size) {
                    this.error = true;
                    return null;
                }
                String value = new String(this.buffer, pos + headerSize, bodyLen, StandardCharsets.UTF_8);
                this.position += rounded;
                return value;
            }
        }
        this.error = true;
        return null;
    }

    /**
     * Grows the buffer the same way as writeArray, with the source array passed last.
     */
    public final void writeRange(int start, int end, byte[] array) {
        if (this.error) {
            return;
        }
        int len = end - start;
        byte[] buf = this.buffer;
        int capacity = buf.length;
        int newCapacity = len + this.size;
        if (capacity < newCapacity) {
            buf = Arrays.copyOf(buf, newCapacity << 1);
            this.buffer = buf;
        }
        System.arraycopy(array, start, buf, this.size, len);
        this.size += len;
    }


}
