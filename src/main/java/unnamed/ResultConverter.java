/*
 * Turns media metadata or raw bytes into an executable future.
 */
package unnamed;

import androidx.media3.common.MediaMetadata;

public interface ResultConverter {
    ExecutableFuture createFromRequest(MediaMetadata request);
    ExecutableFuture createFromBytes(byte[] bytes);
}
