/*
 * Calls one of two static VideoPlayerRewinder callbacks on the stored rewinder: code 0 runs
 * onRewindStep, and every other code runs onRewindUpdate.
 */
package unnamed;

import org.telegram.messenger.video.VideoPlayerRewinder;

public final class RewinderRunnable implements Runnable {
   // selects which rewinder callback runs
   public final byte switching_field;
   public final VideoPlayerRewinder rewinder;

   public RewinderRunnable(VideoPlayerRewinder rewinder, byte type) {
      this.switching_field = type;
      this.rewinder = rewinder;
   }

   @Override
   public final void run() {
      byte type = this.switching_field;
      VideoPlayerRewinder rewinder = this.rewinder;
      switch (type) {
         case 0:
            VideoPlayerRewinder.onRewindStep(rewinder);
            break;
         // Any nonzero code reaches this callback, not only 1.
         default:
            VideoPlayerRewinder.onRewindUpdate(rewinder);
      }
   }
}
