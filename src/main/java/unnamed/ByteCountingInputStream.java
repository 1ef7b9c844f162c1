/*
 * Wraps a StreamSource as an InputStream. The constructor opens the source with the given lp3 and
 * stores the length it returns in remaining. Each read goes to the source and subtracts what came
 * back, and available reports that running count. close goes straight to the source.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;

public final class ByteCountingInputStream extends InputStream {
    public final byte[] singleByte = new byte[1];
    public final StreamSource source;
    public long remaining;

    public ByteCountingInputStream(final StreamSource upstream, final lp3 dataSpec) {
        this.source = upstream;
        try {
            if (false) {
                throw (IOException) null;
            }
            // The value returned by open seeds remaining. An IOException is handed to
            // ErrorReporter3.rethrow rather than escaping the constructor.
            this.remaining = upstream.open(dataSpec);
        }
        catch (final IOException ex) {
            ErrorReporter3.rethrow(ex);
            throw null;
        }
    }

    @Override
    public final int available() {
        return (int) this.remaining;
    }

    @Override
    public final void close() throws VpxBadInitException, VpxEncoderConfigurationException, ParsingException_MalformedData, SourceReadException, ParsingException_BadBoundary {
        this.source.close();
    }

    @Override
    public final int read() throws InterruptedIOException, VpxBadInitException, VpxEncoderConfigurationException, ParsingException_MalformedData, SourceReadException, ParsingException_BadBoundary, RenderException {
        final StreamReader reader = this.source;
        final int read = reader.read(this.singleByte, 0, 1);
        --this.remaining;
        if (read == -1) {
            return -1;
        }
        // Masking maps the signed byte into 0–255, so a 0xFF byte returns 255 instead of colliding
        // with the -1 end-of-stream value.
        return this.singleByte[0] & 0xFF;
    }

    @Override
    public final int read(final byte[] array, final int n, final int n2) throws InterruptedIOException, VpxBadInitException, VpxEncoderConfigurationException, ParsingException_MalformedData, SourceReadException, ParsingException_BadBoundary, RenderException {
        // A zero-length request returns 0 without calling the source, as the InputStream contract
        // requires.
        if (n2 == 0) {
            return 0;
        }
        final int read = this.source.read(array, n, n2);
        this.remaining -= read;
        return read;
    }
}
