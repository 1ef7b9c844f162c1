package unnamed;

import android.media.MediaFormat;

public interface MediaFrameListener {
    void onFrameAvailable(
            long presentationTimeUs, long releaseTimeNs, Flags2 format, MediaFormat mediaFormat);
}
