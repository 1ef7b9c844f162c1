package unnamed;

import android.media.MediaCodec;

/**
 * Told when a codec is created and released (API 35+), e.g. to attach a loudness controller.
 */
public interface CodecCallback {
    void onCodecCreated(MediaCodec codec);

    void onCodecCreatedLegacy(MediaCodec codec);

    void onCodecReleased(MediaCodec codec);

    void onCodecReleasedLegacy(MediaCodec codec);
}
