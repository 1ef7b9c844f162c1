/*
 * MediaDataSource that serves a URI's bytes through a UriReader. Sequential reads reuse the open
 * reader, and any other position reopens it at that offset. currentPosition tracks where the open
 * reader will read next. close may run on another thread, so isClosed and reader are volatile, and
 * readAt checks isClosed again after reading.
 */
package unnamed;

import android.media.MediaDataSource;
import android.net.Uri;

import java.io.IOException;

public final class UriMediaDataSource extends MediaDataSource {

    public volatile UriReader reader;
    public volatile boolean isClosed;
    /**
     * -1 never equals a valid position, so the first read always opens a reader.
     */
    public long currentPosition = -1;
    public final Uri uri;
    /**
     * Supplied by the caller. Reads at or beyond it return -1 without touching the reader.
     */
    public final long size;

    public UriMediaDataSource(long size, Uri uri) {
        this.uri = uri;
        this.size = size;
    }

    @Override
    public final void close() {
        this.isClosed = true;
        UriReader uriReader = this.reader;
        if (uriReader != null) {
            try {
                uriReader.close();
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public final synchronized int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
        if (this.isClosed) {
            throw new IOException("closed");
        }
        if (position >= this.size) {
            return -1;
        }
        // A zero-length request returns 0 without opening or moving a reader.
        if (size == 0) {
            return 0;
        }
        // reopen the reader unless the request continues where the last read ended
        if (this.reader == null || position != this.currentPosition) {

            UriReader oldReader = this.reader;
            // Cleared before closing, so an exception from close leaves no stale reader behind.
            this.reader = null;
            if (oldReader != null) {
                oldReader.close();
            }

            UriReader uriReader = new UriReader();
            // Opens at the requested offset. For example, a read at 100 after the last read ended
            // at 50 reopens the reader at 100.
            uriReader.open(new DataSpec(position, this.uri));
            this.reader = uriReader;
            this.currentPosition = position;
        }

        int res = this.reader.read(buffer, offset, size);
        // close() may have run during the read, in which case the bytes are discarded and the read
        // fails.
        if (this.isClosed) {
            throw new IOException("closed");
        }
        // A negative count becomes -1 (end of data). A count of 0 returns 0 and leaves the
        // position unchanged.
        if (res <= 0) {
            return res == 0 ? 0 : -1;
        }
        // For example, reading 4096 bytes at position 0 leaves currentPosition at 4096, so a
        // following readAt(4096) reuses the same reader.
        this.currentPosition += (long) res;
        return res;
    }

    @Override
    public final long getSize() {
        return this.size;
    }
}
