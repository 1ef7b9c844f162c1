/*
 * Reads the fields of a disk cache entry's header (CacheHeader2.readHeader): ints and longs little
 * endian, a byte at a time, and strings as their UTF-8 byte length (a long) followed by the bytes.
 * A stream that ends inside a field fails with EOFException.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class CacheStreamReader {

    private CacheStreamReader() {
    }

    private static int readByte(InputStream stream) throws IOException {
        int value = stream.read();
        if (value == -1) {
            throw new EOFException();
        }
        return value;
    }

    public static int readInt(CacheInputStream stream) throws IOException {
        int value = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            value |= readByte(stream) << shift;
        }
        return value;
    }

    public static long readLong(CacheInputStream stream) throws IOException {
        long value = 0;
        for (int shift = 0; shift < 64; shift += 8) {
            value |= ((long) readByte(stream)) << shift;
        }
        return value;
    }

    public static String readString(CacheInputStream stream) throws IOException {
        long length = readLong(stream);
        if (length < 0 || length > Integer.MAX_VALUE) {
            throw new IOException("string length " + length);
        }
        byte[] bytes = new byte[(int) length];
        int offset = 0;
        while (offset < bytes.length) {
            int count = stream.read(bytes, offset, bytes.length - offset);
            if (count == -1) {
                throw new EOFException();
            }
            offset += count;
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
