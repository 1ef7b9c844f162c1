/*
 * Keeps transient audio focus held only while playback is running, unpaused and audible, and tells
 * the player after each focus change.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;

public final class AudioFocusController implements AudioManager.OnAudioFocusChangeListener {
    public final ImmersivePlayerView player;
    public final AudioManager audioManager;
    public boolean hasFocus;
    public boolean playing;
    public boolean paused;
    public float volume = 1f;

    public AudioFocusController(Context context, ImmersivePlayerView player) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.player = player;
    }

    public final void updateFocus() {
        // Focus is wanted only when all three hold; a volume of 0 counts as silent, so focus is
        // released.
        if (playing && !paused && volume > 0) {
            if (!hasFocus) {
                if (audioManager != null)
                    hasFocus = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
                player.play();
            }
        } else if (hasFocus) {
            if (audioManager != null)
                hasFocus = audioManager.abandonAudioFocus(this) == AudioManager.AUDIOFOCUS_REQUEST_FAILED;
            player.play();
        }
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        // Gain codes are positive and loss codes negative, so any gain sets hasFocus.
        hasFocus = focusChange > 0;
        player.play();
    }
}
