/*
 * Detects a playback stall: while the player is meant to play and its load state stays the same
 * for timeoutMs, it raises a PlaybackFailure. watching, lastPlaybackState and lastCheckMs persist
 * between calls to checkForStall. Each new watch reschedules message 4 on the scheduler after the
 * timeout.
 */
package unnamed;

import android.os.SystemClock;

public final class RebufferWatchdog {
   public final int timeoutMs;
   public final ComponentHolder components;
   public boolean watching;
   public int lastPlaybackState;
   public long lastCheckMs;

   public RebufferWatchdog(ComponentHolder components, int timeoutMs) {
      this.components = components;
      this.timeoutMs = timeoutMs;
   }

   public final void checkForStall() {
      MessageScheduler scheduler = (MessageScheduler)this.components.scheduler;
      DeviceIdHost player = (DeviceIdHost)this.components.player;
      int state = player.getLoadState();
      if(player.getPlayWhenReady() && player.getPlaybackState() != 1 && player.getPlaybackState() != 4 && state != 0 && state != 1) {
         ((ClockSource)this.components.clock).getClass();
         long now = SystemClock.elapsedRealtime();
         boolean watching = this.watching;
         int timeout = this.timeoutMs;
         // Example with timeoutMs 3000: a watch starting at 10000 ms reports nothing at 12000 and
         // reports at 13000; because watching stays true, every later call with the same state
         // reports again.
         if(watching && this.lastPlaybackState == state) {
            long lastCheck = this.lastCheckMs;
            // reports a timeout once the same state has lasted for the whole timeout
            if(now - lastCheck >= (long)timeout) {
               ((ErrorSink)this.components.errorSink).listener.onPlayerError(new PlaybackFailure(2, new StallTimeout(4, timeout), 1003));
            }
         } else {
            this.watching = true;
            this.lastCheckMs = now;
            this.lastPlaybackState = state;
            scheduler.removeMessages(4);
            scheduler.handler.sendEmptyMessageDelayed(4, (long)timeout);
         }

      } else {
         if(this.watching) {
            scheduler.removeMessages(4);
         }

         this.watching = false;
      }
   }
}
