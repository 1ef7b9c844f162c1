/*
 * Okio Source with no data: each read reports end of stream with -1, close does nothing, and no
 * timeout applies.
 */
package unnamed;

import okio.Buffer;
import okio.Source;
import okio.Timeout;

/**
 * A {@link Source} that is always exhausted.
 */
public final class EmptyBufferSource implements Source {
    public EmptyBufferSource() {
    }

    @Override
    public final Timeout timeout() {
        return Timeout.NONE;
    }

    @Override
    public final void close() {
        return;
    }


    @Override
    public final long read(Buffer sink, long byteCount) {
        return -1;
    }
}
