package unnamed;

import android.media.AudioAttributes;

/**
 * Spatialization setters of the audio attributes builder, which exist from API 32 on;
 * AudioAttributesCompat calls them only there.
 */
public final class AudioAttributesApi32 {

    private AudioAttributesApi32() {
    }

    public static void setSpatializationBehavior(AudioAttributes.Builder builder, int spatializationBehavior) {
        builder.setSpatializationBehavior(spatializationBehavior);
    }

    /**
     * Passes the flag on as the platform's "content is spatialized" mark (the value
     * AudioAttributesCompat keeps under the name isSpatializationAllowed).
     */
    public static void setSpatializationAllowed(AudioAttributes.Builder builder, boolean spatializationAllowed) {
        builder.setIsContentSpatialized(spatializationAllowed);
    }
}
