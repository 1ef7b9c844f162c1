/*
 * Forwards each MediaPlayer prepared event, with the prepared player, to
 * VoIPPreNotificationService.onPlayerPrepared.
 */
package unnamed;

import android.media.MediaPlayer;

import org.telegram.messenger.voip.VoIPPreNotificationService;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    @Override
    public final void onPrepared(MediaPlayer mp) {
        VoIPPreNotificationService.onPlayerPrepared(mp);
    }
}
