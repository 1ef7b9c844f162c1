/*
 * Reads a timestamp from the packet at readerIndex when a chain of header checks passes, and
 * returns the sentinel otherwise.
 */
package unnamed;

public abstract class PacketHeaderReader {
    public static long readTimestamp(ByteBuffer2 buf, int readerIndex, int targetPid) {
        buf.seek(readerIndex);
        // -9223372036854775807L stands for "no timestamp found"
        long result = -9223372036854775807L;
        if (buf.remaining() >= 5) {
            int b = buf.getInt();
            // Bit 23 of the first int must be clear, and bits 8 to 20 must equal targetPid.
            if ((8388608 & b) == 0 && ((2096896 & b) >> 8) == targetPid) {
                if ((b & 32) != 0 && buf.get() >= 7 && buf.remaining() >= 7) {
                    int b2 = buf.get();
                    if ((b2 & 16) == 16) {
                        byte[] timestampBytes = new byte[6];
                        buf.getBytes(0, 6, timestampBytes);
                        // The bytes form a 33-bit value: bytes 0 to 4 of 0, 0, 0, 1, 0x80 give
                        // 1<<1 | 1 = 3.
                        long pts = (timestampBytes[0] & 255L) << 25;
                        result = pts | (timestampBytes[1] & 255L) << 17 | (timestampBytes[2] & 255L) << 9 | (255L & timestampBytes[3]) << 1 | ((255L & timestampBytes[4]) >> 7);
                    }
                }
            }
        }
        return result;
    }
}
