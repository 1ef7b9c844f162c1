/*
 * Applies a seek to an audio recording session when run, unless the task has gone stale.
 */
package unnamed;

import org.telegram.messenger.MediaController;
import org.telegram.messenger.NotificationCenter;

public final class PlaybackSeekTask implements Runnable {
   public final CacheIo owner;
   public final long seekPosition;
   public final double fraction;
   public final long sessionId;

   public PlaybackSeekTask(CacheIo owner, long sessionId, long seekPosition, double fraction) {
      this.owner = owner;
      this.sessionId = sessionId;
      this.seekPosition = seekPosition;
      this.fraction = fraction;
   }

   @Override
   public final void run() {
      AudioRecordingSession recordingSession = (AudioRecordingSession)this.owner.session;
      long playbackId = recordingSession.lastGenerationId;
      // Tasks whose id differs from the session's lastGenerationId are ignored, as are sessions
      // whose state is not 3.
      if (this.sessionId == playbackId) {
         if (recordingSession.state == 3) {
            recordingSession.segmentSamples = this.seekPosition;
            long seekProgress = recordingSession.currentDurationMs();
            double fraction = this.fraction;
            // A negative fraction still updates segmentSamples but posts no progress. The value
            // posted is half the fraction, so 0.5 is sent as 0.25, after the current duration is
            // stored in seekPositionMs.
            if (fraction >= 0.0D) {
               MediaController mediaController = ((RecorderDelegate) recordingSession.mediaHost.first).controller;
               mediaController.seekPositionMs = seekProgress;
               NotificationCenter.getInstance(mediaController.currentAccount).postNotification(NotificationCenter.SEEK_PROGRESS, mediaController.recordingGuid, fraction / (double)2);
            }
         }
      }
   }
}
