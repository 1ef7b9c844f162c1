package unnamed;

import android.net.Uri;

import androidx.media3.datasource.TransferListener;

import java.io.IOException;

/**
 * Base of the data sources that read a DataSpec2 (UDP, byte array). Subclasses mark each
 * transfer's steps through the onTransfer* calls. A listener's callbacks take the served
 * library's source and spec types, which these sources are not, so no step is reported to a
 * listener and addTransferListener keeps none.
 */
public abstract class AbstractDataSource {
    public AbstractDataSource(boolean isNetwork) {
    }

    public final void addTransferListener(TransferListener transferListener) {
        // No step is reported to a listener (see above), so none is kept.
    }

    public abstract long open(DataSpec2 dataSpec) throws IOException;

    public abstract int read(byte[] buffer, int offset, int length) throws IOException;

    public abstract Uri getUri();

    public abstract void close() throws IOException;

    public final void onTransferInitializing(DataSpec2 dataSpec) {
        // No transfer listeners are registered.
    }

    public final void onTransferStarted(DataSpec2 dataSpec) {
        // No transfer listeners are registered.
    }

    public final void onBytesTransferred(int bytes) {
        // No transfer listeners are registered.
    }

    public final void onTransferEnded() {
        // No transfer listeners are registered.
    }
}
