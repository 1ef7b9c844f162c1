/*
 * Writes and reads TL values over whatever byte store a subclass supplies through putByte and
 * getByte. Numbers go least significant byte first, and bools go as a Bool constructor int. Byte
 * strings go as a length header, then the bytes, then zero padding to a multiple of four. Each
 * read takes an exception flag: when it is set, a short or malformed read throws; when it is
 * clear, the read yields zero, false or an empty array.
 */
package org.telegram.tgnet;

/**
 * Both sides of the TL wire format over one store. Subclasses supply the raw byte access;
 * the TL rules (little-endian numbers, bool constructors, padded byte strings) live here.
 */
public abstract class AbstractSerializedData implements InputSerializedData, OutputSerializedData {
    // A bool is written as the constructor of the Bool object it stands for.
    public static final int BOOL_TRUE = TLRPC.TL_boolTrue.constructor;
    public static final int BOOL_FALSE = TLRPC.TL_boolFalse.constructor;

    /**
     * Both subclasses keep only the low eight bits, so writers pass shifted ints unmasked.
     */
    protected abstract void putByte(int b);

    /**
     * Gives the next byte as 0 to 255, or -1 past the end when exception is clear.
     */
    protected abstract int getByte(boolean exception);

    public void writeInt32(int x) {
        // For 0x01020304 the bytes go out as 04 03 02 01.
        for (int i = 0; i < 4; i++) putByte(x >> (i * 8));
    }

    public void writeInt64(long x) {
        for (int i = 0; i < 8; i++) putByte((int) (x >> (i * 8)));
    }

    public void writeBool(boolean value) {
        writeInt32(value ? BOOL_TRUE : BOOL_FALSE);
    }

    public void writeBytes(byte[] b) {
        writeBytes(b, 0, b.length);
    }

    public void writeBytes(byte[] b, int offset, int count) {
        for (int i = 0; i < count; i++) putByte(b[offset + i]);
    }

    public void writeByte(int i) {
        putByte(i);
    }

    public void writeByte(byte b) {
        putByte(b);
    }

    public void writeString(String s) {
        // A null string goes out as an empty byte string, so it reads back as an empty string.
        writeByteArray(s == null ? new byte[0] : s.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    public void writeByteArray(byte[] b) {
        writeByteArray(b, 0, b == null ? 0 : b.length);
    }

    public void writeByteArray(byte[] b, int offset, int count) {
        int header;
        // Lengths up to 253 take one byte; longer ones take the marker 254 and three length bytes,
        // so 300 bytes get the header FE 2C 01 00.
        if (count <= 253) {
            putByte(count);
            header = 1;
        } else {
            putByte(254);
            putByte(count);
            putByte(count >> 8);
            putByte(count >> 16);
            header = 4;
        }
        writeBytes(b == null ? new byte[0] : b, offset, count);
        // Pads header plus data to a multiple of four: 5 bytes with a 1-byte header make 6, so i
        // runs over 2 and 3 and two zeros are written.
        for (int i = (count + header) % 4; i != 0 && i < 4; i++) putByte(0);
    }

    public void writeDouble(double d) {
        writeInt64(Double.doubleToRawLongBits(d));
    }

    public void writeFloat(float f) {
        writeInt32(Float.floatToRawIntBits(f));
    }

    public int readInt32(boolean exception) {
        int r = 0;
        for (int i = 0; i < 4; i++) {
            int b = getByte(exception);
            // A missing byte makes the whole value 0, dropping the bytes already read.
            if (b < 0) return 0;
            r |= b << (i * 8);
        }
        return r;
    }

    public long readInt64(boolean exception) {
        long r = 0;
        for (int i = 0; i < 8; i++) {
            int b = getByte(exception);
            if (b < 0) return 0;
            r |= ((long) b) << (i * 8);
        }
        return r;
    }

    public boolean readBool(boolean exception) {
        int c = readInt32(exception);
        if (c == BOOL_TRUE) return true;
        if (c != BOOL_FALSE && exception) throw new RuntimeException("Not bool value!");
        return false;
    }

    public byte readByte(boolean exception) {
        int b = getByte(exception);
        return b < 0 ? 0 : (byte) b;
    }

    public void readBytes(byte[] b, boolean exception) {
        for (int i = 0; i < b.length; i++) b[i] = readByte(exception);
    }

    public byte[] readData(int count, boolean exception) {
        byte[] b = new byte[count];
        readBytes(b, exception);
        return b;
    }

    public byte[] readByteArray(boolean exception) {
        int count = getByte(exception);
        if (count < 0) return new byte[0];
        int header = 1;
        if (count >= 254) {
            // Any first byte of 254 or more means the next three bytes hold the length, low byte
            // first.
            count = getByte(exception) | (getByte(exception) << 8) | (getByte(exception) << 16);
            header = 4;
        }
        if ((count < 0 || count > remaining() && remaining() >= 0) && exception) {
            throw new RuntimeException("read byte array error");
        }
        // A negative length, which comes only from a missing length byte, reads as an empty array.
        byte[] b = readData(Math.max(0, count), exception);
        // Skips the same padding the writer added.
        for (int i = (count + header) % 4; i != 0 && i < 4; i++) getByte(exception);
        return b;
    }

    public String readString(boolean exception) {
        return new String(readByteArray(exception), java.nio.charset.StandardCharsets.UTF_8);
    }

    public double readDouble(boolean exception) {
        return Double.longBitsToDouble(readInt64(exception));
    }

    public float readFloat(boolean exception) {
        return Float.intBitsToFloat(readInt32(exception));
    }
}
