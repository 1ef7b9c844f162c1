/*
 * Holds TL data in a byte array that doubles when full. In counting mode it only advances the
 * position, so getObjectSize can learn a size. The limit marks the end of what was written or
 * given, and reads stop there.
 */
package org.telegram.tgnet;

import java.util.Arrays;

/** TL data in a growable byte array; with {@code calculate} it only counts the bytes written. */
public class SerializedData extends AbstractSerializedData {
    private byte[] data;
    private int position;
    private int limit;
    private final boolean justCalc;

    public SerializedData() {
        this(64);
    }

    public SerializedData(boolean calculate) {
        data = new byte[0];
        justCalc = calculate;
    }

    public SerializedData(int size) {
        data = new byte[Math.max(size, 16)];
        justCalc = false;
    }

    public SerializedData(byte[] bytes) {
        data = bytes == null ? new byte[0] : bytes;
        limit = data.length;
        justCalc = false;
    }

    @Override
    protected void putByte(int b) {
        if (!justCalc) {
            // Grows to double the size, at least 16, so an empty array becomes 16 bytes.
            if (position >= data.length) data = Arrays.copyOf(data, Math.max(16, data.length * 2));
            data[position] = (byte) b;
        }
        position++;
        // The limit follows the furthest byte written, which toByteArray and length use.
        if (position > limit) limit = position;
    }

    @Override
    protected int getByte(boolean exception) {
        if (position >= limit) {
            if (exception) throw new RuntimeException("read out of bounds");
            return -1;
        }
        return data[position++] & 0xff;
    }

    public byte[] toByteArray() {
        return Arrays.copyOf(data, limit);
    }

    public void cleanup() {
    }

    public int length() {
        return limit;
    }

    public int remaining() {
        return limit - position;
    }

    public void skip(int count) {
        // The position may pass the limit, after which reads hit the end.
        if (count > 0) position += count;
    }

    public int getPosition() {
        return position;
    }
}
