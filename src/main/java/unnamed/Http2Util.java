/*
 * Helpers for reading HTTP/2 frames. They give the client connection preface bytes, a logger named
 * after okhttp's Http2 class, a padding-aware payload length and a 24-bit big-endian read.
 */
package unnamed;

import java.io.IOException;
import java.util.Locale;
import java.util.logging.Logger;

import okhttp3.internal.http2.Http2;

import okio.BufferedSource;
import okio.ByteString;

public final class Http2Util {
    public static final ByteString CONNECTION_PREFACE;
    public static final Logger LOGGER;

    static {
        LOGGER = Logger.getLogger(Http2.class.getName());
        ByteString empty = ByteString.EMPTY;
        CONNECTION_PREFACE = ByteString.encodeUtf8("PRI * HTTP/2.0\r\n\r\nSM\r\n\r\n");
    }

    /**
     * Always throws. The IOException escapes unchecked, so callers need no throws clause.
     */
    public static final void throwIoException(String format, Object... args) {
        throw sneakyThrow(new IOException(String.format(Locale.US, format, args)));
    }

    /**
     * When the PADDED flag (0x8) is set, one byte of the frame holds the pad length and is taken
     * off first. Example: length 10 with the flag set and padding 3 gives 9 - 3 = 6. Padding
     * larger than the rest throws an IOException.
     */
    public static final int unpadLength(int length, byte flags, short padding) {
        int remaining = length;
        if ((flags & 8) != 0) {
            remaining = length - 1;
        }
        if (padding > remaining) {
            throwIoException("PROTOCOL_ERROR padding %s > remaining length %s", Short.valueOf(padding), Integer.valueOf(remaining));
            return 0;
        }
        return (short) (remaining - padding);
    }

    public static final int readMedium(BufferedSource source) throws IOException {
        // Three bytes, most significant first, each masked to 0..255; bytes 0x01 0x02 0x03 give
        // 66051.
        return ((source.readByte() & 255) << 16) | ((source.readByte() & 255) << 8) | (source.readByte() & 255);
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
