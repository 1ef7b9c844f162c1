/*
 * Streams bytes from an app asset through the BaseDataSource lifecycle. open turns the URI path
 * into an asset name, opens it and skips to the requested position. It then sets bytesRemaining
 * from the requested length, or from the stream's available count. read hands out bytes capped by
 * that count and reports each transfer, and close releases the stream. The fields uri,
 * inputStream, opened and bytesRemaining carry the state between these calls, so read depends on
 * an earlier successful open.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class AssetStreamDataSource extends BaseDataSource {

    public final AssetManager assets;

    public InputStream inputStream;

    public boolean opened;

    public long bytesRemaining;

    public Uri uri;

    public AssetStreamDataSource(Context context) {
        super(false);
        this.assets = context.getAssets();
    }

    @Override
    public final void close() throws SourceException {
        // uri is cleared before the stream is closed, so getUri returns null after close even if
        // closing the stream throws.
        this.uri = null;
        try {
            if (this.inputStream != null) {
                this.inputStream.close();
            }
        } catch (IOException e) {
            throw new SourceException(2000, e);
        } finally {
            // Runs even when closing fails, so the stream reference is always dropped; opened
            // makes transferEnded fire only once, and only for a transfer that open actually
            // started.
            this.inputStream = null;
            if (this.opened) {
                this.opened = false;
                transferEnded();
            }
        }
    }

    @Override
    public final Uri getUri() {
        return this.uri;
    }

    @Override
    public final long open(DataSpec spec) throws SourceException {
        try {
            Uri uri = spec.uri;
            long position = spec.position;
            this.uri = uri;
            String path = uri.getPath();
            boolean assetPath = path.startsWith("/android_asset/");
            // For example, "/android_asset/music/a.mp3" loses its 15-character prefix and becomes
            // "music/a.mp3", "/x.bin" becomes "x.bin", and a path with no leading slash is used
            // unchanged.
            path = assetPath ? path.substring(15) : path.startsWith("/") ? path.substring(1) : path;
            transferInitializing(spec);

            this.inputStream = this.assets.open(path, 1);
            // skip can return fewer bytes than asked when the asset is shorter than the position;
            // that case fails with 2008 instead of reading from the wrong offset.
            if (this.inputStream.skip(position) < position) {
                throw new SourceException(2008, null);
            }
            long specLength = spec.length;
            // A spec length of -1 means the caller gave no length, so the stream's own available
            // count is used instead.
            if (specLength != -1) {
                this.bytesRemaining = specLength;
            } else {
                this.bytesRemaining = this.inputStream.available();
                // Integer.MAX_VALUE from available() is treated as an unknown length.
                if (this.bytesRemaining == 2147483647L) {
                    this.bytesRemaining = -1;
                }
            }
        } catch (SourceException indexedException) {
            // Passed on with its own code so that the 2008 from the skip check reaches the caller
            // unchanged.
            throw indexedException;
        } catch (IOException e) {
            throw new SourceException(e instanceof FileNotFoundException ? 2005 : 2000, e);
        }
        // opened is set only after every step above succeeded, so close reports the end only for
        // transfers that were announced with transferStarted.
        this.opened = true;
        transferStarted(spec);
        return this.bytesRemaining;
    }

    @Override
    public final int read(byte[] buffer, int offset, int readLength) throws SourceException {
        // A zero-length request returns 0 before the end check, so it never signals end of input.
        if (readLength == 0) {
            return 0;
        }
        // Once a known length has been fully consumed, -1 is returned without touching the stream.
        if (this.bytesRemaining == 0) {
            return -1;
        }
        int bytesRead;
        try {
            // For example, with 100 bytes remaining and readLength 4096, 100 bytes are requested;
            // the int cast cannot overflow because the result never exceeds readLength.
            int bytesToRead = this.bytesRemaining != -1 ?
                (int) Math.min(this.bytesRemaining, readLength) : readLength;
            bytesRead = this.inputStream.read(buffer, offset, bytesToRead);
        } catch (IOException ioException) {
            throw new SourceException(2000, ioException);
        }
        if (bytesRead == -1) {
            return -1;
        }
        // An unknown length stays -1, so only the stream's own -1 ends the reads.
        if (this.bytesRemaining != -1) {
            this.bytesRemaining -= bytesRead;
        }
        bytesTransferred(bytesRead);
        return bytesRead;
    }
    
}
