/*
 * Wraps an upstream SampleStream so its timeline is shifted by a fixed offset: reads add the
 * offset to buffer times, skips subtract it from the requested position, and readiness and errors
 * pass straight through.
 */
package unnamed;

import androidx.media3.decoder.DecoderInputBuffer;
import androidx.media3.exoplayer.FormatHolder;
import androidx.media3.exoplayer.source.SampleStream;

import java.io.IOException;

public final class OffsetSampleReader implements SampleStream {
    public final SampleStream upstream;
    public final long offset;

    public OffsetSampleReader(final SampleStream upstream, final long offset) {
        super();
        this.upstream = upstream;
        this.offset = offset;
    }

    // Shifts the timestamp of every buffer read from upstream by the offset.
    @Override
    public final int readData(final FormatHolder holder, final DecoderInputBuffer buffer, final int n) {
        final int result = this.upstream.readData(holder, buffer, n);
        // -4 is Media3's C.RESULT_BUFFER_READ; format reads and nothing-read results carry no
        // buffer time and are returned unchanged.
        if (result == -4) {
            buffer.timeUs += this.offset;
        }
        return result;
    }

    @Override
    public final int skipData(final long position) {
        // Converts the caller's position back into upstream time; for example, offset 1000 and
        // position 5000 skip upstream to 4000.
        return this.upstream.skipData(position - this.offset);
    }

    @Override
    public final void maybeThrowError() throws IOException {
        this.upstream.maybeThrowError();
    }

    @Override
    public final boolean isReady() {
        return this.upstream.isReady();
    }
}
