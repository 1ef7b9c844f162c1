package unnamed;

import java.io.IOException;

import org.telegram.messenger.ApplicationLoader;

/**
 * Reads the bytes of a content or file Uri from the spec's position on, through a ContentDataSource
 * on the application's context. UriMediaDataSource opens one per run of contiguous reads.
 */
public final class UriReader {
    public final ContentDataSource source = new ContentDataSource(ApplicationLoader.applicationContext);

    public long open(DataSpec spec) throws IOException {
        return source.open(spec);
    }

    /** The number of bytes read, or -1 at the end of the data. */
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return source.read(buffer, offset, length);
    }

    public void close() throws IOException {
        source.close();
    }
}
