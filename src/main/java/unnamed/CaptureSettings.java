/*
 * Value object holding a capture frame rate and an SVC temporal layer count. It carries no
 * request, callback or payload: getRequest and getPayload return null, and setCallback ignores its
 * argument. Equality, hashing and toString use only the two stored values.
 */
package unnamed;

import androidx.media3.common.MediaMetadata;

public final class CaptureSettings implements PayloadSource {
    public final float captureFrameRate;
    public final short temporalLayerCount;

    public CaptureSettings(float captureFrameRate, int svcTemporalLayerCount) {
        this.captureFrameRate = captureFrameRate;
        // The layer count is narrowed to short, so ints outside the short range wrap. Equality
        // compares the narrowed value.
        this.temporalLayerCount = (short) svcTemporalLayerCount;
    }

    @Override
    public final Flags2 getRequest() {
        return null;
    }

    @Override
    public final void setCallback(MediaMetadata.Builder callback) {
    }

    @Override
    public final byte[] getPayload() {
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact same class. Both fields must then match, with the frame rate compared
        // by float ==.
        if (obj == null || CaptureSettings.class != obj.getClass()) {
            return false;
        }
        CaptureSettings captureSettings = (CaptureSettings) obj;
        return this.captureFrameRate == captureSettings.captureFrameRate && this.temporalLayerCount == captureSettings.temporalLayerCount;
    }

    @Override
    public final int hashCode() {
        // Example: a frame rate of 0.0f hashes to 0, giving 527 * 31 + layers = 16337 + 2 = 16339
        // for two layers. Larger values may overflow int, which is allowed.
        return (Float.valueOf(this.captureFrameRate).hashCode() + 527) * 31 + this.temporalLayerCount;
    }

    @Override
    public final String toString() {
        float captureFrameRate = this.captureFrameRate;
        int svcTemporalLayerCount = this.temporalLayerCount;
        // Produces text such as "smta: captureFrameRate=30.0, svcTemporalLayerCount=2".
        StringBuilder builder = new StringBuilder("smta: captureFrameRate=");
        builder.append(captureFrameRate);
        builder.append(", svcTemporalLayerCount=");
        builder.append(svcTemporalLayerCount);
        return builder.toString();
    }
}
