/*
 * Writes HTTP/2 connection-control frames through one shared FrameWriter: the preface, SETTINGS
 * and its ACK, PING, GOAWAY, RST_STREAM and WINDOW_UPDATE. Every writing method locks that
 * FrameWriter and fails with IOException "closed" once it is closed. It then emits a header
 * through frameHeader(stream, length, type, flags) plus its payload, and flushes before releasing
 * the lock, so these frames do not interleave with one another. The settings ACK, RST_STREAM and
 * pings sent with the flag also bump the connection's writeCount, before the lock is taken.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.Locale;
import java.util.logging.Level;

public final class Http2Writer implements Closeable {
    public final Http2Connection connection;
    public final FrameWriter sink;

    public Http2Writer(Http2Connection connection, FrameWriter frameWriter) {
        this.connection = connection;
        this.sink = frameWriter;
    }

    /**
     * Acknowledges the peer's settings. If bit 32 (setting index 5, the maximum frame size) is
     * present, that value becomes the writer's maxFrameSize before an empty SETTINGS frame with
     * the ACK flag is sent. Any exception, IOException included, is rethrown undeclared through
     * sneakyThrow.
     */
    public final void applySettingsAck(Settings2 settings2) {
        try {
            this.connection.writeCount++;
            FrameWriter frameWriter = this.sink;
            synchronized (frameWriter) {
                if (frameWriter.closed) {
                    throw new IOException("closed");
                }
                int i = frameWriter.maxFrameSize;
                if ((settings2.present & 32) != 0) {
                    i = settings2.values[5];
                }
                frameWriter.maxFrameSize = i;
                frameWriter.frameHeader(0, 0, (byte) 4, (byte) 1);
                frameWriter.out.flush();
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final void close() {
        this.sink.close();
    }

    /**
     * Writes the fixed preface bytes with no frame header, logging their hex only when FINE
     * logging is enabled.
     */
    public final void connectionPreface() throws IOException {
        FrameWriter frameWriter = this.sink;
        synchronized (frameWriter) {
            if (frameWriter.closed) {
                throw new IOException("closed");
            }
            if (Http2Constants.LOGGER.isLoggable(Level.FINE)) {
                Http2Constants.LOGGER.fine(String.format(">> CONNECTION %s", Http2Constants.CONNECTION_PREFACE.hex()));
            }
            frameWriter.out.write(Http2Constants.CONNECTION_PREFACE.toByteArray());
            frameWriter.out.flush();
        }
    }

    /**
     * Writes a GOAWAY frame whose 8 fixed bytes are a last-stream id of 0 and the error code,
     * followed by debugData, so 10 debug bytes give a length of 18. Codes whose httpCode is -1 are
     * refused before anything is written.
     */
    public final void goAway(ErrorCode2 errorCode2, byte[] debugData) throws IOException {
        FrameWriter frameWriter = this.sink;
        synchronized (frameWriter) {
            if (frameWriter.closed) {
                throw new IOException("closed");
            }
            if (errorCode2.httpCode == -1) {
                throw new IllegalArgumentException("errorCode.httpCode == -1");
            }
            frameWriter.frameHeader(0, debugData.length + 8, (byte) 7, (byte) 0);
            frameWriter.out.writeInt(0);
            frameWriter.out.writeInt(errorCode2.httpCode);
            if (debugData.length > 0) {
                frameWriter.out.write(debugData);
            }
            frameWriter.out.flush();
        }
    }

    public final void flush() throws IOException {
        FrameWriter frameWriter = this.sink;
        synchronized (frameWriter) {
            if (frameWriter.closed) {
                throw new IOException("closed");
            }
            frameWriter.out.flush();
        }
    }

    /**
     * Sends an 8-byte PING carrying the two ints. z sets flag 1, which is ACK in HTTP/2, and is
     * the only case that bumps writeCount.
     */
    public final void ping(int i, int i2, boolean z) throws IOException {
        if (z) {
            this.connection.writeCount++;
        }
        FrameWriter frameWriter = this.sink;
        synchronized (frameWriter) {
            if (frameWriter.closed) {
                throw new IOException("closed");
            }
            frameWriter.frameHeader(0, 8, (byte) 6, z ? (byte) 1 : (byte) 0);
            frameWriter.out.writeInt(i);
            frameWriter.out.writeInt(i2);
            frameWriter.out.flush();
        }
    }

    public final void rstStream(int streamId, ErrorCode2 errorCode) throws IOException {
        this.connection.writeCount++;
        FrameWriter frameWriter = this.sink;
        synchronized (frameWriter) {
            if (frameWriter.closed) {
                throw new IOException("closed");
            }
            if (errorCode.httpCode == -1) {
                throw new IllegalArgumentException();
            }
            // Four-byte payload holding only the error code, addressed to the given stream.
            frameWriter.frameHeader(streamId, 4, (byte) 3, (byte) 0);
            frameWriter.out.writeInt(errorCode.httpCode);
            frameWriter.out.flush();
        }
    }

    public final void settings(Settings2 settings) throws IOException {
        FrameWriter frameWriter = this.sink;
        synchronized (frameWriter) {
            if (frameWriter.closed) {
                throw new IOException("closed");
            }
            // Each present setting takes 6 bytes (a 2-byte id and a 4-byte value), so three set
            // bits give an 18-byte payload.
            frameWriter.frameHeader(0, Integer.bitCount(settings.present) * 6, (byte) 4, (byte) 0);
            for (int i = 0; i < 10; i++) {
                if ((settings.present & (1 << i)) != 0) {
                    int i2 = i;
                    // Only indices 0 to 9 are scanned. Index 4 is sent as id 3 and index 7 as id
                    // 4; every other index is sent as its own id.
                    if (i2 == 4) {
                        i2 = 3;
                    } else if (i2 == 7) {
                        i2 = 4;
                    }
                    frameWriter.out.writeShort(i2);
                    frameWriter.out.writeInt(settings.values[i]);
                }
            }
            frameWriter.out.flush();
        }
    }

    public final void windowUpdate(int streamId, long windowSizeIncrement) throws IOException {
        FrameWriter frameWriter = this.sink;
        synchronized (frameWriter) {
            if (frameWriter.closed) {
                throw new IOException("closed");
            }
            // Zero and anything above 0x7fffffff are rejected, which keeps positive increments
            // from wrapping in the int cast below.
            if (windowSizeIncrement == 0 || windowSizeIncrement > 2147483647L) {
                throw new IllegalArgumentException(String.format(Locale.US, "windowSizeIncrement == 0 || windowSizeIncrement > 0x7fffffffL: %s", Long.valueOf(windowSizeIncrement)));
            }
            frameWriter.frameHeader(streamId, 4, (byte) 8, (byte) 0);
            frameWriter.out.writeInt((int) windowSizeIncrement);
            frameWriter.out.flush();
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
