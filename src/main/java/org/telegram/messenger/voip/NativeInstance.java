package org.telegram.messenger.voip;

/**
 * The call engine's native instance, of which the files use only the callback that receives the
 * audio levels of a group call's participants.
 */
public final class NativeInstance {

    /** Receives, for each participant's source id, the audio level and whether voice is heard. */
    public interface AudioLevelsCallback {
        void run(int[] uids, float[] levels, boolean[] voice);
    }
}
