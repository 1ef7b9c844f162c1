/*
 * Fans out each frame callback to two listeners, calling second before first with the same
 * arguments.
 */
package unnamed;

import android.media.MediaFormat;

public final class DualOutputFormatListener implements MediaFrameListener {
    public final MediaFrameListener first;
    public final MediaFrameListener second;

    public DualOutputFormatListener(MediaFrameListener first, MediaFrameListener second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onFrameAvailable(long timeUs, long sampleSize, Flags2 flags, MediaFormat format) {
        // Order counts only for side effects: second always sees the frame first.
        this.second.onFrameAvailable(timeUs, sampleSize, flags, format);
        this.first.onFrameAvailable(timeUs, sampleSize, flags, format);
    }
}
