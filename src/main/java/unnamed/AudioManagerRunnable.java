/*
 * Defers a call that hands the stored AudioManager to one of two static handlers, picked by the
 * mode byte once the runnable actually runs.
 */
package unnamed;

import android.media.AudioManager;

import org.telegram.messenger.voip.VoIPService;
import org.telegram.messenger.voip.VoipAudioManager;

public final class AudioManagerRunnable implements Runnable {
    public final byte mode;
    public final AudioManager audioManager;

    public AudioManagerRunnable(AudioManager audioManager, byte mode) {
        this.mode = mode;
        this.audioManager = audioManager;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                VoIPService.handleAudioManager(this.audioManager);
                return;
            // Any mode other than 0 goes to VoipAudioManager, not only mode 1.
            default:
                VoipAudioManager.handleAudioManager(this.audioManager);
                return;
        }
    }
}
