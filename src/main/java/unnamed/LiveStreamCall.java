/*
 * A group call session for live streams. It drives a HandlerWorker player and retries joins with
 * exponential backoff. Two static lists are shared across instances: sActiveCalls and
 * sPendingReleases, which holds workers whose release has been posted. Player commands such as
 * scale, mute and renderer are forwarded to the worker only while one is attached. release
 * detaches the worker and hands it to the pending list. releaseAllPlayers uses both lists to
 * rebind renderers and wait for every worker before running a completion callback.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stories;

public final class LiveStreamCall extends GroupCallSession {
   public static final ArrayList sActiveCalls = new ArrayList();
   public static final ArrayList sPendingReleases = new ArrayList();
   public HandlerWorker player;
   public StreamSource streamSource;
   public LiveCallTask rejoinTask;
   public long rejoinDelayMs;
   public long lastRejoinTime;
   public long nextRejoinTime;
   public boolean pendingRejoin;
   public FrameRenderer renderer;
   public ForwardingSurfaceCallback rendererCallback;
   /**
    * volatile so that reads from any thread see the latest size written.
    */
   public volatile int renderWidth;
   public volatile int renderHeight;

   @Override
   public final void applyScale() {
      HandlerWorker worker = this.player;
      if (worker != null) {
         // The scale is read now and applied later on the worker's own handler thread.
         DeferredAction3 action = new DeferredAction3(worker, this.scale, (byte)5);
         worker.handler.post(action);
      }

   }

   @Override
   public final void clearRenderer() {
      this.setRenderer(null);
   }

   @Override
   public final boolean isLiveStream() {
      return true;
   }

   @Override
   public final void onCallError(TLRPC.TL_error error) {
      AndroidUtilities.runOnUIThread(new SwitchEventTask(this, error, (byte)5));
   }

   @Override
   public final void onJoinParams(TLRPC.TL_dataJSON params, boolean streamOnly) {
      AndroidUtilities.runOnUIThread(new LiveCallTask(this, (byte)1));
   }

   @Override
   public final void onRejoinRequested() {
      this.rejoinIfNeeded();
   }

   @Override
   public final void release() {
      LiveCallTask task = this.rejoinTask;
      if (task != null) {
         AndroidUtilities.cancelRunOnUIThread(task);
         this.rejoinTask = null;
      }

      // Clearing pendingRejoin after cancelling the task means no rejoin survives release.
      this.pendingRejoin = false;
      HandlerWorker worker = this.player;
      if (worker != null) {
         this.player = null;
         this.rendererCallback = null;
         // Before the release is posted, the worker is recorded as pending, so releaseAllPlayers
         // can still wait on it.
         sPendingReleases.add(worker);
         FlushTask flushTask = new FlushTask(worker, (byte)0);
         ReleaseRunnable releaseRunnable = new ReleaseRunnable(worker, flushTask, (byte)1);
         // Handler.post returns false when the handler's looper is exiting. In that case the flush
         // runs directly on the calling thread, so it is never lost.
         if (!worker.handler.post(releaseRunnable)) {
            flushTask.run();
         }
      }

      sActiveCalls.remove(this);
   }

   public static void releaseAllPlayers(FrameRenderer target, Runnable onDone) {
      ArrayList workers = new ArrayList();
      ArrayList callbacks = new ArrayList();

      HandlerWorker worker;
      for(int i = 0; i < sActiveCalls.size(); ++i) {
         LiveStreamCall call = (LiveStreamCall)sActiveCalls.get(i);
         // Calls showing the target renderer get a fresh forwarding callback. Other calls keep
         // their existing callback, which may be null.
         if (call.renderer == target) {
            call.rendererCallback = new ForwardingSurfaceCallback(call, target);
         }

         worker = call.player;
         if (worker != null) {
            workers.add(worker);
            callbacks.add(call.rendererCallback);
         }
      }

      ArrayList pending = new ArrayList(sPendingReleases);
      // The countdown covers active workers plus pending releases. For example, two active workers
      // and one pending release give remaining = 3.
      int total = workers.size();
      total += pending.size();
      // With nothing to wait for, onDone runs at once on the calling thread; a null onDone is
      // allowed.
      if (total == 0) {
         if (onDone != null) {
            onDone.run();
         }
      } else {
         // Shared counter: onDone runs once every worker has finished.
         int[] remaining = new int[]{total};
         CountdownRunnable countdown = new CountdownRunnable(remaining, onDone, (byte)0);

         for(int i = 0; i < workers.size(); ++i) {
            ((HandlerWorker)workers.get(i)).setRenderer((FrameRenderer)callbacks.get(i), countdown);
         }

         for(int i = 0; i < pending.size(); ++i) {
            worker = (HandlerWorker)pending.get(i);
            worker.getClass();
            ReleaseRunnable releaseRunnable = new ReleaseRunnable(worker, countdown, (byte)1);
            // A pending worker whose handler rejects the post is counted down directly, so the
            // shared counter still reaches its end.
            if (!worker.handler.post(releaseRunnable)) {
               countdown.run();
            }
         }
      }

   }

   public final void rejoinIfNeeded() {
      if (!this.released) {
         // pendingRejoin is set even when a rejoin is already scheduled or a join is in progress,
         // so the request is remembered either way.
         this.pendingRejoin = true;
         if (this.rejoinTask == null && !this.joining) {
            // nextRejoinTime gates retries. For example, with nextRejoinTime 2500 ms ahead, the
            // rejoin task runs after 2500 ms; at or past that time, the rejoin happens
            // immediately.
            long delay = this.nextRejoinTime - SystemClock.elapsedRealtime();
            if (delay > 0L) {
               Logger2.debug("[LivePlayer] rejoin in " + delay + " ms");
               this.rejoinTask = new LiveCallTask(this, (byte)0);
               AppUtils.runOnUiThreadDelayed(this.rejoinTask, delay);
               return;
            }

            this.scheduleRejoin();
         }

      }
   }

   @Override
   public final void resetBackoffIfStable() {
      // After 60 s without a rejoin, the backoff is reset, so the next failure starts again from 4
      // s and waits no time up front.
      if (this.rejoinDelayMs != 0L && SystemClock.elapsedRealtime() - this.lastRejoinTime >= 60000L) {
         this.rejoinDelayMs = 0L;
         this.nextRejoinTime = 0L;
      }

   }

   public final void scheduleRejoin() {
      if (!this.released) {
         long now = SystemClock.elapsedRealtime();
         long delay;
         // Exponential backoff starting at 4 s, capped at 60 s.
         if (this.rejoinDelayMs == 0L) {
            delay = 4000L;
         } else {
            // Successive delays run 4000, 8000, 16000, 32000, then 60000 ms from there on.
            delay = Math.min(this.rejoinDelayMs << 1, 60000L);
         }

         this.rejoinDelayMs = delay;
         // The delay sets the earliest time of the next rejoin, not the wait before this join,
         // which starts immediately.
         this.nextRejoinTime = now + this.rejoinDelayMs;
         this.lastRejoinTime = now;
         this.join();
      }
   }

   @Override
   public final void setMute(boolean mute) {
      HandlerWorker worker = this.player;
      if (worker != null) {
         worker.setMuted(mute);
      }

   }

   public final void setRenderer(FrameRenderer renderer) {
      // Setting the same renderer again does nothing; passing null clears the callback on both
      // this call and the worker.
      if (this.renderer != renderer) {
         this.renderer = renderer;
         ForwardingSurfaceCallback callback;
         if (renderer != null) {
            callback = new ForwardingSurfaceCallback(this, renderer);
         } else {
            callback = null;
         }

         this.rendererCallback = callback;
         HandlerWorker worker = this.player;
         if (worker != null) {
            // No completion callback is passed here, unlike in releaseAllPlayers.
            worker.setRenderer(this.rendererCallback, null);
         }

      }
   }

   public LiveStreamCall(Context context, int account, TL_stories.StoryItem storyItem, long dialogId, int position, boolean enabled, TLRPC.InputGroupCall inputCall, boolean started) {
      super(context, account, storyItem, dialogId, position, enabled, inputCall, started);
   }
}
