/*
 * Static helpers that append numbers to a ByteBuffer in big-endian order. Some write fixed-point
 * values scaled by 2^30, 2^16 or 2^8 and truncated toward zero; others write the low one, two or
 * three bytes of an int.
 */
package unnamed;

import java.nio.ByteBuffer;

public abstract class FixedPointWriter {

    public static void writeFixed30(ByteBuffer buffer, double value) {
        // For example, 1.5 gives 0x60000000, written as 60 00 00 00; values of 2.0 or more clamp
        // to Integer.MAX_VALUE under Java's double-to-int cast.
        int fixed = (int) (value * 1073741824.0D);
        buffer.put((byte) ((fixed & -16777216) >> 24));
        buffer.put((byte) ((fixed & 16711680) >> 16));
        buffer.put((byte) ((fixed & 65280) >> 8));
        buffer.put((byte) (fixed & 255));
    }

    public static void writeFixed16(ByteBuffer buffer, double value) {
        int fixed = (int) (value * 65536.0D);
        buffer.put((byte) ((fixed & -16777216) >> 24));
        buffer.put((byte) ((fixed & 16711680) >> 16));
        buffer.put((byte) ((fixed & 65280) >> 8));
        buffer.put((byte) (fixed & 255));
    }

    public static void writeFixed8(ByteBuffer buffer, double value) {
        // The short cast keeps only the low 16 bits, so values outside -128 to just under 128 wrap
        // around; 1.5 becomes 0x0180.
        short fixed = (short) ((int) (value * 256.0D));
        buffer.put((byte) ((fixed & 65280) >> 8));
        buffer.put((byte) (fixed & 255));
    }

    public static void writeShort(int value, ByteBuffer buffer) {
        writeByte((value & 65535) >> 8, buffer);
        buffer.put((byte) (value & 255));
    }

    /**
     * Writes bits 23 to 0 as three bytes, so 0x123456 gives 12 34 56 and any higher bits are
     * dropped.
     */
    public static void writeMedium(int value, ByteBuffer buffer) {
        writeShort((value & 16777215) >> 8, buffer);
        buffer.put((byte) (value & 255));
    }

    public static void writeByte(int value, ByteBuffer buffer) {
        buffer.put((byte) (value & 255));
    }
}
