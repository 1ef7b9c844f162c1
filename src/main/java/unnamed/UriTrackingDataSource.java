/*
 * Wraps an upstream DataSource2 and forwards every call to it. It keeps a uri field that open sets
 * first to the requested URI and then to the URI the upstream reports. getUri and
 * getResponseHeaders ask the upstream directly rather than reading that field.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.media3.datasource.TransferListener;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** A {@link DataSource2} that wraps another {@code DataSource2} to record the last observed URI. */
public final class UriTrackingDataSource implements DataSource2 {

  public final DataSource2 upstream;
  public Uri uri;

  public UriTrackingDataSource(DataSource2 upstream) {
    this.upstream = upstream;
    // Uri.EMPTY keeps the field non-null before the first open.
    uri = Uri.EMPTY;
    Map<String, List<String>> responseHeaders = Collections.emptyMap();
  }

  // DataSource implementation.

  @Override
  public void close() throws DataSourceException, CodedException, WrappedException4, CryptoException, ExceptionWithCode {
    upstream.close();
  }

  @Override
  public int read(byte[] buffer, int offset, int length) throws DataSourceException, CodedException, WrappedException4, CryptoException, ExceptionWithCode {
    return upstream.read(buffer, offset, length);
  }

  @Override
  public void addTransferListener(TransferListener transferListener) {
    // Calling getClass on a null listener throws NullPointerException before anything is
    // registered upstream.
    transferListener.getClass();
    upstream.addTransferListener(transferListener);
  }

  @Override
  public long open(DataSpec2 dataSpec) throws UnsupportedEncodingException, BaseCodedException, ResponseException {
    uri = dataSpec.uri;
    Map<String, List<String>> responseHeaders = Collections.emptyMap();
    try {
      return upstream.open(dataSpec);
    } finally {
      // The finally block runs even when upstream open throws, so the field is updated either way.
      // It keeps the requested URI when the upstream reports null.
      @Nullable Uri updatedUri = upstream.getUri();
      uri = updatedUri != null ? updatedUri : this.uri;
      upstream.getResponseHeaders();
    }
  }

  @Override
  @Nullable
  public Uri getUri() {
    return upstream.getUri();
  }

  @Override
  public Map<String, List<String>> getResponseHeaders() {
    return upstream.getResponseHeaders();
  }
}
