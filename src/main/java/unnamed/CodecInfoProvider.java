/*
 * Abstracts codec lookup: enumerate codecs by index up to getCodecCount, and test names, MIME
 * types and profiles for support.
 */
package unnamed;

import android.media.MediaCodecInfo;

public interface CodecInfoProvider {
    boolean isCodecSupported(String name, String mimeType, MediaCodecInfo.CodecCapabilities capabilities);

    boolean isSupportedProfile(String mimeType, MediaCodecInfo.CodecCapabilities capabilities);

    MediaCodecInfo getCodecInfoAt(int index);

    boolean hasHardwareCodecs();

    int getCodecCount();
}
