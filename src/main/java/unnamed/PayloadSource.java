/*
 * Supplies a payload byte array and a Flags2 request, and accepts a media metadata builder.
 */
package unnamed;

import androidx.media3.common.MediaMetadata;

public interface PayloadSource {
    byte[] getPayload();

    Flags2 getRequest();

    void setCallback(MediaMetadata.Builder cb);
}
