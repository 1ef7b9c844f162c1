package unnamed;

import android.net.Uri;

import java.io.IOException;

/**
 * Base of the local data sources that read a DataSpec (byte array, content resolver, assets).
 * Subclasses mark each transfer's steps through the transfer* calls; in the library these are
 * handed to registered transfer listeners, and no caller here registers one, so the steps are
 * only marked.
 */
public abstract class BaseDataSource {
    public BaseDataSource(boolean isNetwork) {
    }

    public abstract long open(DataSpec dataSpec) throws IOException;

    public abstract int read(byte[] buffer, int offset, int length) throws IOException;

    public abstract Uri getUri();

    public abstract void close() throws IOException;

    public final void transferInitializing(DataSpec dataSpec) {
        // No transfer listeners are registered.
    }

    public final void transferStarted(DataSpec dataSpec) {
        // No transfer listeners are registered.
    }

    public final void bytesTransferred(int bytes) {
        // No transfer listeners are registered.
    }

    public final void transferEnded() {
        // No transfer listeners are registered.
    }
}
