/*
 * A byte source whose calls go in a fixed order: open, then reads, then close. Listeners may be
 * added to observe transfers, and getUri and getResponseHeaders report where the data came from.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.datasource.TransferListener;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** A source of bytes opened for a DataSpec2, read in order, then closed. */
public interface DataSource2 {
    void addTransferListener(TransferListener transferListener);

    long open(DataSpec2 dataSpec) throws UnsupportedEncodingException, BaseCodedException, ResponseException;

    int read(byte[] buffer, int offset, int length) throws DataSourceException, CodedException, WrappedException4, CryptoException, ExceptionWithCode;

    Uri getUri();

    /**
     * Returns an empty map, so a source without response headers need not override this.
     */
    default Map<String, List<String>> getResponseHeaders() {
        return Collections.emptyMap();
    }

    void close() throws DataSourceException, CodedException, WrappedException4, CryptoException, ExceptionWithCode;
}
