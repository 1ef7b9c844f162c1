package unnamed;

import android.media.AudioAttributes;

/**
 * Audio attribute setters that exist from API 29 on; AudioAttributesCompat calls them only there.
 */
public final class AudioAttributesApi29 {

    private AudioAttributesApi29() {
    }

    public static void setAllowedCapturePolicy(AudioAttributes.Builder builder, int allowedCapturePolicy) {
        builder.setAllowedCapturePolicy(allowedCapturePolicy);
    }

    public static void setHapticChannelsMuted(AudioAttributes.Builder builder, boolean hapticChannelsMuted) {
        builder.setHapticChannelsMuted(hapticChannelsMuted);
    }
}
