/*
 * Bundles many unrelated deferred actions behind one Runnable. Each instance pairs a target object
 * with a task id, and run() switches on that id, casts the target to the type that case needs and
 * performs the action. Most cases are UI callbacks. Some of them re-post this same instance
 * through postOnAnimation, postDelayed or runOnUIThread, which forms a frame or timer loop until a
 * condition stops it. Several cases compare a runnable field on the target with this instance, so
 * only the instance scheduled most recently acts. Ids 22 to 27 delegate to private helpers, and
 * any id without its own case falls through to the theme export in the default branch.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Environment;
import android.os.SystemClock;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.animation.AnimationUtils;

import androidx.collection.LongSparseArray;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.android.ads.mediationtestsuite.activities.ConfigurationItemDetailActivity;
import com.google.android.ads.mediationtestsuite.dataobjects.ConfigurationItem;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import io.grpc.Status;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.BuildFlags;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.Utilities;
import org.telegram.messenger.camera.CameraView;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.BubbleActivity;
import org.telegram.ui.ContactsActivity;
import org.telegram.ui.UsersSelectActivity;

public final class DispatchRunnable12 implements Runnable {
   /**
    * Selects the branch run() executes. Ids 0 to 28 have their own cases; any other value,
    * including negative bytes, reaches the default branch.
    */
   public final byte taskId;
   /**
    * Object the selected case acts on. Each case casts it to a different type, so a target that
    * does not match its id fails with ClassCastException when run() executes.
    */
   public final Object target;

   public DispatchRunnable12(Object target, byte taskId) {
      super();
      this.taskId = taskId;
      this.target = target;
   }

   /**
    * Runs pending fragment transactions on the target and swallows only two exceptions, identified
    * by their exact message text: the IllegalStateException thrown after the host saved its state,
    * and the NullPointerException raised when the host callback is null. Any other exception, or
    * either type with different wording, is rethrown.
    */
   private final void runSafely() {
      try {
         FragmentHost.executePendingTransactions((FragmentHost)this.target);
      } catch (IllegalStateException e) {
         if (!TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
            throw e;
         }
      } catch (NullPointerException e) {
         if (!TextUtils.equals(
            e.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference"
         )) {
            throw e;
         }
      }
   }

   /**
    * Starts a config fetch for the loader unless a load is already under way or the stored record
    * is still current.
    */
   private final void fetchAdsConfig() {
      AdsLoader loader = (AdsLoader)this.target;
      boolean beganLoad;
      // Checking and setting the loading flag under the loader's monitor means two concurrent runs
      // cannot both begin a load; the one that loses returns at the next check.
      synchronized (loader) {
         beganLoad = loader.tryBeginLoad();
         if (beganLoad) {
            loader.setLoading(true);
         }
      }

      if (!beganLoad) {
         return;
      }

      // A record dated in the future is treated as still valid, so only a later refresh is
      // scheduled and the network tasks below are skipped.
      TimestampedRecord record = loader.settings.getRecord();
      if (new Date(System.currentTimeMillis()).before(record.date)) {
         loader.scheduleRefresh();
         return;
      }

      TokenProvider provider = (TokenProvider)loader.tokenProvider;
      Task idTask = provider.getIdTask();
      Task tokenTask = provider.getTokenTask();
      // Waits until both the id task and the token task finish, whether they succeed or fail, then
      // runs the continuation on the loader's executor. The outer whenAllComplete hands the
      // combined task, again regardless of outcome, to the callback with id 21.
      Task combined = Tasks.whenAllComplete(idTask, tokenTask)
         .continueWithTask(loader.executor, new DispatchingContinuation(loader, idTask, tokenTask, (byte)5));
      Tasks.whenAllComplete(combined).continueWith(loader.executor, new DispatchingCallback2(loader, combined, (byte)21));
   }

   /**
    * Dismisses the loading dialog, passes the activity's j0 and k0 to H, resets the selected flag
    * of every item in l0 before emptying it, and finally calls f on m0.
    */
   private final void onDialogDismissed() {
      MultiTypeHolder holder = (MultiTypeHolder)this.target;
      ((LoadingDialog)holder.primary).dismiss();
      ConfigurationItemDetailActivity activity = (ConfigurationItemDetailActivity)holder.secondary;
      ConfigurationItemDetailActivity.H(activity.j0, activity.k0);

      // Each item's flag is reset individually because clearing l0 removes only the list's
      // references and leaves the items themselves unchanged.
      Iterator iterator = activity.l0.iterator();
      while (iterator.hasNext()) {
         ((VersionedItem)iterator.next()).selected = false;
      }

      activity.l0.clear();
      activity.m0.f();
   }

   /**
    * Rebuilds the model's item list from one category, then reapplies the adapter's current filter
    * text to it.
    */
   private final void populateAdapterList() {
      AdTestModel model = (AdTestModel)this.target;
      AdCategory category;
      // Mode 0 picks the category at selectedIndex from the indexed registry items. Mode 1 wraps
      // every registered item in a new category.
      switch (model.mode) {
         case 0:
            category = (AdCategory)AdManager.instance().indexBy(AdRegistry.items.values()).items.get(model.selectedIndex);
            break;
         case 1:
            category = new AdCategory(5, 2131689735, new ArrayList<>(AdRegistry.items.values()));
            break;
         default:
            category = null;
      }

      ArrayList categoryItems = category.items;
      // model.items is cleared here and refilled only at the end, so the new rows replace the old
      // ones instead of being appended.
      model.items.clear();
      ArrayList modelItems = model.items;
      int titleRes = category.titleRes;
      ArrayList listItems;
      // An empty category yields a list holding a single header, whose text comes from
      // getEmptyStateText for the category's title resource.
      if (categoryItems.isEmpty()) {
         HeaderItem emptyHeader = new HeaderItem(AdManager.instance().getEmptyStateText(titleRes));
         listItems = new ArrayList<>();
         listItems.add(emptyHeader);
      } else {
         listItems = new ArrayList<>();
         // The test-device notice is added only when four conditions hold: the manager allows it,
         // the state reports no registered test device, the stored preference flag is false, and
         // titleRes is not 5.
         if (AdManager.instance().shouldShowTestNotice()) {
            Context context = AdRegistry.getContext();
            if (!AdManager.state().testDeviceRegistered
               && !context.getSharedPreferences("com.google.android.gms.ads.SHARED_PREFS", 0)
                  .getBoolean("com.google.android.gms.ads.TEST_DEVICE", false)
               && titleRes != 5) {
               listItems.add(new TestDeviceNotice());
            }
         }

         // rows are grouped by the item's state flags, each group gets its own header
         ArrayList flaggedRows = new ArrayList<>();
         ArrayList remainingRows = new ArrayList<>();
         ArrayList markedRows = new ArrayList<>();
         int size = categoryItems.size();
         for (int i = 0; i < size; i++) {
            ConfigurationItem item = (ConfigurationItem)categoryItems.get(i);
            // j() is checked before i(), so an item for which both return true lands only in
            // flaggedRows.
            ConfigurationRow row = AdManager.instance().toListItem(item);
            if (item.j()) {
               flaggedRows.add(row);
            } else if (item.i()) {
               markedRows.add(row);
            } else {
               remainingRows.add(row);
            }
         }

         // Each group is sorted on its own by the rows' natural ordering, so sorting never moves a
         // row into another group.
         Collections.sort(flaggedRows);
         Collections.sort(remainingRows);
         Collections.sort(markedRows);
         HeaderItem flaggedHeader = new HeaderItem(2131689742);
         HeaderItem remainingHeader = new HeaderItem(2131689739);
         HeaderItem markedHeader = new HeaderItem(2131689747);
         // Groups are emitted in the fixed order flagged, remaining, marked, and each header is
         // written only for a non-empty group. For example, two flagged rows and one marked row
         // give header, row, row, header, row.
         if (!flaggedRows.isEmpty()) {
            listItems.add(flaggedHeader);
            listItems.addAll(flaggedRows);
         }

         if (!remainingRows.isEmpty()) {
            listItems.add(remainingHeader);
            listItems.addAll(remainingRows);
         }

         if (!markedRows.isEmpty()) {
            listItems.add(markedHeader);
            listItems.addAll(markedRows);
         }
      }

      modelItems.addAll(listItems);
      FilterAdapter adapter = model.adapter;
      // Filtering runs after the list is refilled, so the visible rows match the filter text
      // already held by the adapter.
      new AdapterFilter(adapter).filter(adapter.filterText);
   }

   /**
    * Runs a job that wraps another worker. It reads the delegate's class name from the input data,
    * creates the delegate through the worker factory, looks up the job's spec and starts the
    * delegate only if the tracked constraints hold right now. Each path either completes worker.r
    * with a failure or retry result, or leaves completion to the listener attached to the
    * delegate's future.
    */
   private final void startDelegateWorker() {
      ConstraintTrackingWorker worker = (ConstraintTrackingWorker)this.target;
      String className = worker.getInputData().b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
      // An empty or missing class name leaves nothing to run, so the job fails at once instead of
      // retrying.
      if (TextUtils.isEmpty(className)) {
         AesGcmCipher.get().error(ConstraintTrackingWorker.w, "No worker to delegate to.");
         worker.r.j(new FailureResult());
      } else {
         worker.s = worker.getWorkerFactory().a(worker.getApplicationContext(), className, worker.f);
         if (worker.s == null) {
            AesGcmCipher.get().debug(ConstraintTrackingWorker.w, "No worker to delegate to.");
            worker.r.j(new FailureResult());
         } else {
            // Looks up this job's spec by id. Without a spec the constraints cannot be tracked, so
            // the job fails.
            w5f workSpec = q5f.d(worker.getApplicationContext()).d.s().s(worker.getId().toString());
            if (workSpec == null) {
               worker.r.j(new FailureResult());
            } else {
               k5f constraintTracker = new k5f(
                  worker.getApplicationContext(), worker.getTaskExecutor(), worker
               );
               // The tracker receives the single spec and is then asked whether the constraints
               // for this id are met at this moment.
               constraintTracker.c(Collections.singletonList(workSpec));
               if (constraintTracker.a(worker.getId().toString())) {
                  AesGcmCipher.get().debug(ConstraintTrackingWorker.w, "Constraints met for delegate " + className);
                  try {
                     ExecutableFuture future = worker.s.startWork();
                     // A DispatchTask running on the background executor observes completion of
                     // the delegate's future.
                     future.addListener(new DispatchTask(worker, future, false, (byte)7), worker.getBackgroundExecutor());
                  } catch (Throwable e) {
                     String tag = ConstraintTrackingWorker.w;
                     AesGcmCipher.get().debug(tag, "Delegated worker " + className + " threw exception in startWork.", e);
                     // Under the lock worker.h, the flag n decides the outcome for a delegate that
                     // threw: set means retry, clear means failure.
                     synchronized (worker.h) {
                        if (worker.n) {
                           AesGcmCipher.get().debug(tag, "Constraints were unmet, Retrying.");
                           worker.r
                              .j(new RetryResult());
                        } else {
                           worker.r
                              .j(new FailureResult());
                        }
                     }
                  }
               } else {
                  AesGcmCipher.get()
                     .debug(ConstraintTrackingWorker.w, "Constraints not met for delegate " + className + ". Requesting retry.");
                  // Unmet constraints produce a retry result instead of a failure.
                  worker.r.j(new RetryResult());
               }
            }
         }
      }
   }

   @Override
   public final void run() {
      switch (this.taskId) {
         case 0: {
            LinkTextView view = (LinkTextView)this.target;
            PressedLink pressedLink = view.pressedLink;
            // Handles a long press on a link: reads the URL from the span, tries haptic feedback,
            // and shows a bottom sheet titled with the URL that offers two actions. pressedLink is
            // cleared afterwards whether or not a sheet was shown.
            if (pressedLink != null) {
               CharacterStyle span = pressedLink.span;
               String url;
               // CustomUrlSpan is tested before URLSpan so that its own getURL is used. Any other
               // span falls back to its toString text.
               if (span instanceof CustomUrlSpan) {
                  url = ((CustomUrlSpan)span).getURL();
               } else if (span instanceof URLSpan) {
                  url = ((URLSpan)span).getURL();
               } else {
                  url = span.toString();
               }

               try {
                  if (!AppSettings.disableVibration) {
                     view.performHapticFeedback(0, 2);
                  }
               } catch (Exception ignored) {
                  // haptic feedback is optional
               }

               // The layout and y offset are captured here because the listener built below
               // receives them for use when an item is chosen.
               StaticLayout layout = view.textLayout;
               float y = view.textY;
               if (view.getContext() != null) {
                  ClickableSpan clickableSpan = (ClickableSpan)view.pressedLink.span;
                  BottomSheet sheet = SheetFactory.create(1, null, view.getContext(), false);
                  sheet.title = url;
                  sheet.bigTitle = false;
                  CharSequence[] items = {LocaleController.getString(2131746292, null), LocaleController.getString(2131751283, null)};
                  LinkMenuListener listener = new LinkMenuListener(this, clickableSpan, layout, y, url);
                  sheet.items = items;
                  sheet.onClickListener = listener;
                  sheet.onDismiss = new SheetDismissCallback(this, (byte)0);
                  sheet.show();
               }

               view.pressedLink = null;
            }
            break;
         }
         case 1: {
            ConnectionMachine conn = (ConnectionMachine)this.target;
            // The move to the initial state with an OK status happens only when the machine
            // reports it can be reset; otherwise the case does nothing.
            if (conn.isResettable()) {
               conn.moveTo(ConnectionState2.Initial, Status.OK);
            }
            break;
         }
         case 2: {
            ResourceTask task = (ResourceTask)this.target;
            try {
               // The request count is raised before dispatch, and only while the channel is open.
               // Any throwable from tracing, counting or dispatch goes to task.fail instead of
               // escaping the runnable.
               TraceScope.begin();
               CountingChannel channel = task.channel;
               if (!channel.isClosed()) {
                  channel.requestCount += 1L;
                  channel.dispatch();
               }
            } catch (Throwable e) {
               task.fail(e);
            }
            break;
         }
         case 3: {
            ActionBarLayout layout = (ActionBarLayout)this.target;
            // The identity check makes stale instances harmless: only the runnable currently
            // stored as delayedRunnable clears that field and finishes the transition.
            if (layout.delayedRunnable == this) {
               layout.delayedRunnable = null;
               layout.finishDelayedTransition(false, true, false);
            }
            break;
         }
         case 4: {
            SheetAnimator animator = (SheetAnimator)this.target;
            ValueAnimator valueAnimator2 = animator.animator;
            // Only a stopped animator is started, so one that is already running is not restarted.
            if (valueAnimator2 != null && !valueAnimator2.isRunning()) {
               animator.animator.start();
            }
            break;
         }
         case 5: {
            Connection connection = (Connection)this.target;
            // Shuts the connection down in three steps: flush the pending buffer, close the sink,
            // close the socket. Each step has its own try, so an IOException in one step is
            // reported to errorHandler and the later steps still run.
            ErrorHandler errorHandler = connection.errorHandler;
            try {
               DataSink sink = connection.sink;
               if (sink != null) {
                  DataBuffer buffer = connection.buffer;
                  long size = buffer.size;
                  // The buffer is written only when it holds at least one byte, and its whole size
                  // is passed in one call.
                  if (size > 0L) {
                     sink.write(size, buffer);
                  }
               }
            } catch (Exception e) {
               // the sink may throw IOException without declaring it
               if (!(e instanceof IOException)) {
                  // Non-IO exceptions are rethrown, and that skips the remaining close steps.
                  throw e;
               }
               errorHandler.onError((IOException)e);
            }

            try {
               DataSink sink = connection.sink;
               if (sink != null) {
                  sink.close();
               }
            } catch (Exception e) {
               if (!(e instanceof IOException)) {
                  throw e;
               }
               errorHandler.onError((IOException)e);
            }

            try {
               Socket socket = connection.socket;
               if (socket != null) {
                  socket.close();
               }
            } catch (IOException e) {
               errorHandler.onError(e);
            }
            break;
         }
         case 6: {
            // Raises the seek speed each time it runs while a message is playing: the first run
            // turns boosting on at speed 4, the second sets 7, and any later run sets 13. The
            // first two runs re-post this instance after 2000 ms, so holding gives 4, then 7 two
            // seconds later, then 13 two seconds after that.
            BoostRunnable runnable = (BoostRunnable)this.target;
            ChatOwner owner = runnable.owner;
            if (MediaController.getInstance().playingMessage != null) {
               int level = owner.speedLevel + 1;
               owner.speedLevel = level;
               if (level == 1) {
                  runnable.boostActive = true;
                  // Because seekState was just set to 1, a track that is not paused always takes
                  // the branch that cancels the pending seek runnable and resets lastSeekTime to
                  // 0.
                  owner.seekState = 1;
                  if (MediaController.getInstance().isPaused()) {
                     owner.resume();
                  } else if (owner.seekState == 1) {
                     AndroidUtilities.cancelRunOnUIThread(owner.seekRunnable);
                     owner.lastSeekTime = 0L;
                  }

                  MediaController.getInstance().setSeekSpeed(true, 4.0F);
                  AndroidUtilities.runOnUIThread(this, 2000L);
               } else if (level == 2) {
                  MediaController.getInstance().setSeekSpeed(true, 7.0F);
                  AndroidUtilities.runOnUIThread(this, 2000L);
               } else {
                  MediaController.getInstance().setSeekSpeed(true, 13.0F);
               }
            }
            break;
         }
         case 7: {
            // Advances the seek position by the time elapsed since the last tick, scaled by the
            // speed level. It re-posts seekRunnable every 16 ms while paused seeking continues.
            ChatOwner owner = (ChatOwner)this.target;
            AudioPlayer player = MediaController.getInstance().player;
            long duration;
            if (player == null) {
               duration = 0L;
            } else {
               duration = player.getDuration();
            }

            // A duration of zero, or equal to that large negative constant, gives no usable
            // length, so only the tick time is refreshed.
            if (duration != 0L && duration != -9223372036854775807L) {
               float progress = owner.seekProgress;
               long now = System.currentTimeMillis();
               long elapsed = now - owner.lastTickTime;
               owner.lastTickTime = now;
               long sinceSeek = now - owner.lastSeekTime;
               int level = owner.speedLevel;
               float durationF = duration;
               // advance the progress faster the higher the speed level is
               float newProgress = (long)(progress * durationF + ((level == 1 ? 3L : level == 2 ? 6L : 12L) * elapsed - elapsed)) / durationF;
               // Negative results are clamped to 0; no upper clamp to 1 is applied here.
               if (newProgress < 0.0F) {
                  newProgress = 0.0F;
               }

               owner.seekProgress = newProgress;
               MessageObject message = MediaController.getInstance().playingMessage;
               if (message != null && (message.isMusic() || MessageObject.isVoiceDocument(message.document))) {
                  if (!MediaController.getInstance().isPaused()) {
                     MediaController.getInstance().playingMessage.playbackSpeed = owner.seekProgress;
                  }

                  owner.refreshPlayback(message, false);
               }

               if (owner.seekState == 1 && owner.speedLevel > 0 && MediaController.getInstance().isPaused()) {
                  // Real seeks are throttled to at most one per 200 ms, except that a progress of
                  // exactly 0 seeks at once.
                  if (sinceSeek > 200L || owner.seekProgress == 0.0F) {
                     owner.lastSeekTime = now;
                     MediaController.getInstance().seekTo(MediaController.getInstance().playingMessage, newProgress);
                  }

                  // The 16 ms loop stops once progress reaches 0 or speedLevel drops to 0.
                  if (owner.speedLevel > 0 && owner.seekProgress > 0.0F) {
                     AndroidUtilities.runOnUIThread(owner.seekRunnable, 16L);
                  }
               }
            } else {
               owner.lastTickTime = System.currentTimeMillis();
            }
            break;
         }
         case 8: {
            // Opens a user picker in select mode 1 that does not allow an empty selection. It
            // excludes the users the host fragment supplies and sends the result through
            // SelectionCallback with id 28.
            UsersSelectActivity activity = new UsersSelectActivity(null);
            activity.selection = new LongSparseArray();
            activity.selectedList = new ArrayList<>();
            activity.selectMode = 1;
            activity.allowEmpty = false;
            BaseFragmentHolder frag = (BaseFragmentHolder)this.target;
            activity.excludedUsers = frag.getExcludedUsers();
            activity.delegate = new SelectionCallback(this, (byte)28);
            frag.presentFragment(activity);
            break;
         }
         case 9: {
            // Runs one frame of edge auto-scroll. The first frame after a reset restarts the
            // envelope. The loop ends once the envelope has ramped down past its stop time or
            // shouldAnimate returns false; otherwise the list scrolls by a time-scaled step and
            // this runnable is posted for the next animation frame.
            EdgeAutoScroller scroller = (EdgeAutoScroller)this.target;
            TouchTargetView targetView = scroller.targetView;
            FadeEnvelope envelope = scroller.scroller;
            if (scroller.animating) {
               if (scroller.needsReset) {
                  scroller.needsReset = false;
                  long startTime = envelope.startTime = AnimationUtils.currentAnimationTimeMillis();
                  envelope.stopTime = -1L;
                  envelope.lastDeltaTime = startTime;
                  envelope.stopValue = 0.5F;
               }

               if (envelope.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > envelope.stopTime + envelope.rampDownDuration
                  || !scroller.shouldAnimate()) {
                  scroller.animating = false;
               } else {
                  // A single ACTION_CANCEL (action 3) is sent to the target view on the first
                  // frame that proceeds, so the view drops its current touch handling before the
                  // list moves.
                  if (scroller.needsCancel) {
                     scroller.needsCancel = false;
                     long uptimeMillis = SystemClock.uptimeMillis();
                     MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0F, 0.0F, 0);
                     targetView.onTouchEvent(cancelEvent);
                     cancelEvent.recycle();
                  }

                  if (envelope.lastDeltaTime != 0L) {
                     long now = AnimationUtils.currentAnimationTimeMillis();
                     float value = envelope.getValueAt(now);
                     long delta = now - envelope.lastDeltaTime;
                     envelope.lastDeltaTime = now;
                     // The factor 4v(1 - v) is 0 at v = 0 and at v = 1 and peaks at 1 when v =
                     // 0.5. For example, 16 ms elapsed, v = 0.5 and targetVelocity 2 scroll 16 * 1
                     // * 2 = 32 pixels. The result is truncated to int.
                     int i = (int)(delta * (value * 4.0F + -4.0F * value * value) * envelope.targetVelocity);
                     scroller.listView.scrollListBy(i);
                     targetView.postOnAnimation(this);
                  } else {
                     // A lastDeltaTime of 0 means the envelope was never started, so no delta can
                     // be computed. The error is reported and the loop is not re-posted.
                     ErrorReporter3.report("Cannot compute scroll delta before calling start()");
                  }
               }
            }
            break;
         }
         case 10: {
            // Reuses or creates the view's pending Job, stamps it with the incremented press count
            // and posts it for the long-press check.
            LongPressView view = (LongPressView)this.target;
            Job pending = view.pendingCheck;
            if (pending == null) {
               pending = new Job(view, (byte)0);
               view.pendingCheck = pending;
            }

            pending.expectedCount = ++view.pressCount;
            // The delay is the long-press timeout minus the tap timeout. For example, timeouts of
            // 400 ms and 100 ms post the job after 300 ms.
            view.postDelayed(pending, ViewConfiguration.getLongPressTimeout() - ViewConfiguration.getTapTimeout());
            break;
         }
         case 11:
            // Drops finished threads from the shared map. While any thread remains, the target's
            // cleanup runnable is posted again after 5000 ms; otherwise cleanupScheduled is
            // cleared.
            for (Thread thread : (Set<Thread>)DrawableState.activeThreads.keySet()) {
               if (!thread.isAlive()) {
                  DrawableState.activeThreads.remove(thread);
               }
            }

            if (!DrawableState.activeThreads.isEmpty()) {
               AndroidUtilities.runOnUIThread(((DrawableState)this.target).cleanupRunnable, 5000L);
            } else {
               DrawableState.cleanupScheduled = false;
            }
            break;
         case 12: {
            BottomSheet sheet = (BottomSheet)this.target;
            // Performs the delayed open only if this instance is still the pending showRunnable
            // and the sheet has not been dismissed. If onCustomOpenAnimation returns true, the
            // default animation is skipped entirely.
            if (sheet.showRunnable == this && !sheet.dismissed) {
               sheet.showRunnable = null;
               sheet.sheetView.setVisibility(0);
               if (!sheet.onCustomOpenAnimation()) {
                  if (sheet.useHardwareLayer) {
                     sheet.containerView.setLayerType(2, null);
                  }

                  View sheetView = sheet.sheetView;
                  // In horizontal mode the sheet starts 48 dp to the side and fully transparent.
                  // In vertical mode it starts lower by the top offset, the top padding, 10 dp and
                  // the bottom inset capped at the navigation bar height. For example, an offset
                  // of 100, padding of 20, dp(10) = 30, an inset of 60 and a 48 pixel navigation
                  // bar give 150 + 48 = 198 pixels.
                  if (sheet.slideHorizontally) {
                     sheetView.setTranslationX(AndroidUtilities.dp(48.0F));
                     sheet.sheetView.setAlpha(0.0F);
                     sheet.sheetView.setTranslationY(0.0F);
                  } else {
                     int offset = sheet.getTopOffset() + sheet.backgroundPaddingTop;
                     int startOffset = AndroidUtilities.dp(10.0F) + offset;
                     sheetView.setTranslationY(Math.max(0, Math.min(AndroidUtilities.navigationBarHeight, sheet.getBottomInset())) + startOffset);
                  }

                  sheet.onOpenAnimationStart();
                  sheet.openState = 1;
                  ValueAnimator progressAnimator = sheet.progressAnimator;
                  if (progressAnimator != null) {
                     // Any progress animator left over from an earlier transition is cancelled
                     // before a new one runs from the current openProgress to 1.
                     progressAnimator.cancel();
                  }

                  sheet.progressAnimator = ValueAnimator.ofFloat(sheet.openProgress, 1.0F);
                  sheet.progressAnimator.addUpdateListener(new SheetUpdateListener(sheet, (byte)0));
                  sheet.currentAnimation = new AnimatorSet();
                  // All open animators play together: translation back to 0, alpha to 1, the dim
                  // drawable's alpha to dimAlpha (or 0 when not dimming), the progress animator,
                  // and any animators the sheet adds through addAnimators.
                  ArrayList<Animator> animators = new ArrayList<>();
                  animators.add(ObjectAnimator.ofFloat(sheet.sheetView, View.TRANSLATION_X, 0.0F));
                  animators.add(ObjectAnimator.ofFloat(sheet.sheetView, View.ALPHA, 1.0F));
                  ValueAnimator translationAnimator = ObjectAnimator.ofFloat(sheet.sheetView, View.TRANSLATION_Y, 0.0F);
                  translationAnimator.addUpdateListener(new SheetUpdateListener(sheet, (byte)1));
                  animators.add(translationAnimator);
                  animators.add(ObjectAnimator.ofInt(sheet.backDrawable, DrawableProperties.ALPHA, sheet.dimBehind ? (int)sheet.dimAlpha : 0));
                  animators.add(sheet.progressAnimator);
                  sheet.addAnimators(animators, true);
                  sheet.currentAnimation.playTogether(animators);
                  if (sheet.slideHorizontally) {
                     sheet.currentAnimation.setDuration(250L);
                     sheet.currentAnimation.setInterpolator(Interpolators2.DEFAULT);
                  } else {
                     sheet.currentAnimation.setDuration(sheet.openDuration);
                     sheet.currentAnimation.setInterpolator(sheet.openInterpolator);
                  }

                  sheet.currentAnimation.setStartDelay(!sheet.skipStartDelay ? 20L : 0L);
                  sheet.currentAnimation.setInterpolator(sheet.openInterpolator);
                  // The lock is taken before the open listener is attached and the animation
                  // starts. When pauseNotifications is set, the global hub's event mask is updated
                  // as well.
                  sheet.notificationLock.lock();
                  sheet.currentAnimation.addListener(new OpenAnimationListener(sheet, (byte)0));
                  if (sheet.pauseNotifications) {
                     NotificationHub.global().updateEventMask(99, 512);
                  }

                  sheet.currentAnimation.start();
               }
            }
            break;
         }
         case 13: {
            BubbleActivity bubble = (BubbleActivity)this.target;
            // Only the currently stored lockRunnable acts. It shows the lock screen when the lock
            // check passes, logs the result in debug builds, and clears the field in both cases.
            if (bubble.lockRunnable == this) {
               if (AndroidUtilities.shouldLockApp(true)) {
                  if (BuildFlags.debug) {
                     Logger2.log("lock app");
                  }

                  bubble.showLockScreen();
               } else if (BuildFlags.debug) {
                  Logger2.log("didn't pass lock check");
               }

               bubble.lockRunnable = null;
            }
            break;
         }
         case 14: {
            PermissionHelper helper = (PermissionHelper)this.target;
            CameraView cameraView = helper.cameraView;
            // A retry is posted to the camera container only while a camera view with a session
            // exists and the helper has not marked the camera closed.
            if (cameraView != null && !helper.cameraClosed && cameraView.getCameraSession() != null) {
               helper.cameraContainer.post(new CameraRetry(this, (byte)18));
            }
            break;
         }
         case 15: {
            TouchRippleHelper helper = (TouchRippleHelper)this.target;
            // A synthetic ACTION_CANCEL resets the helper's touch tracking before the haptic
            // feedback and the optional long-press callback run.
            helper.processTouch(MotionEvent.obtain(0L, 0L, 3, 0.0F, 0.0F, 0));
            helper.view.performHapticFeedback(0);
            Runnable onLongPress = helper.onLongPress;
            if (onLongPress != null) {
               onLongPress.run();
            }
            break;
         }
         case 16: {
            // Keeps a selection overlay in step with a transformed text editor, once per animation
            // frame, for as long as both the editor and the overlay exist.
            SegmentSource src = (SegmentSource)this.target;
            SegmentEditor editor = src.editor;
            if (editor != null && src.overlay != null) {
               float[] extras = src.extras;
               float[] point = src.point;
               float width = editor.getWidth();
               float height = editor.getHeight();
               float minY = Float.MAX_VALUE;
               float maxY = -Float.MAX_VALUE;

               // vertical bounds of the four mapped corners
               for (int i = 0; i < 4; i++) {
                  // The return value of mapPoint is used as the mapped x, and point[1] is read
                  // afterwards as the mapped y. Index i from 0 to 3 visits (0,0), (w,0), (0,h) and
                  // (w,h), so minY and maxY bound the mapped rectangle vertically even when it is
                  // rotated.
                  src.mapPoint(editor, i % 2 == 0 ? 0.0F : width, i < 2 ? 0.0F : height);
                  minY = Math.min(minY, point[1]);
                  maxY = Math.max(maxY, point[1]);
               }

               float halfWidth = width / 2.0F;
               float halfHeight = height / 2.0F;
               float centerX = src.mapPoint(editor, halfWidth, halfHeight);
               float centerY = point[1];
               float dx = src.mapPoint(editor, width, halfHeight) - centerX;
               float dy = point[1] - centerY;
               // The scale is the mapped length of the half-width vector divided by the unmapped
               // half-width, and the angle is atan2 of that vector. For example, a width of 200
               // mapped to dx 150 and dy 0 gives a scale of 150 / 100 = 1.5 and an angle of 0
               // degrees. A width of zero or less uses a scale of 1.
               float scale = !(width <= 0.0F) ? (float)Math.hypot(dx, dy) / halfWidth : 1.0F;
               SegmentSource.fillExtras(editor, extras);
               src.overlay.update(centerX, centerY, minY, maxY, (float)Math.toDegrees(Math.atan2(dy, dx)), scale,
                  editor.getEditText().getPaint(), editor.getEditText().getCurrentTextColor(), extras[0], extras[1], extras[2],
                  editor.getEditText().getLayout() != null ? editor.getEditText().getLayout().getAlignment() : null);
               ViewParent parent = editor.getParent();
               SelectionOverlay overlay = src.overlay;
               // An editor with no parent gets null for both neighbouring texts.
               if (parent == null) {
                  overlay.setNeighbors(null, null);
               } else {
                  overlay.setNeighbors(
                     editor.getAdjacentText(-1),
                     editor.getAdjacentText(1)
                  );
               }

               src.overlay.postOnAnimation(this);
            }
            break;
         }
         case 17: {
            SegmentEditor editor = (SegmentEditor)this.target;
            // Syncs the selection once per animation frame. The loop ends on the first frame after
            // the editor is detached from the window.
            if (editor.isAttachedToWindow()) {
               editor.syncSelection();
               editor.postOnAnimation(this);
            }
            break;
         }
         case 18: {
            ReplyHolder replyHolder = (ReplyHolder)this.target;
            // items, positions and offsets are all emptied before invalidateState runs.
            if (replyHolder.clearPending) {
               replyHolder.items.clear();
               replyHolder.positions.clear();
               replyHolder.offsets.clear();
               replyHolder.invalidateState();
            }
            break;
         }
         case 19: {
            ReactionView reaction = (ReactionView)this.target;
            PhotoPreviewList list = reaction.parentList;
            // Auto-scrolls the list while an item is being dragged: every 15 ms until the drag is
            // released, it scrolls when the drag point comes within 32 dp of the top or bottom
            // usable edge.
            if (list.draggedView != null && !list.dragReleased) {
               int scrollOffset = list.listView.computeVerticalScrollOffset();
               // atBottom is true when the visible extent already reaches the content height
               // adjusted by the two insets; this blocks any further downward step.
               boolean atBottom = list.listView.computeVerticalScrollExtent() + scrollOffset
                  >= reaction.getContentHeight() - reaction.topInset + reaction.bottomInset;
               float topSpace = Math.max(
                  0.0F,
                  list.dragY - Math.max(0, scrollOffset - list.getListTopPadding()) - AndroidUtilities.dp(52.0F)
               );
               float bottomSpace = Math.max(
                  0.0F,
                  list.listView.getMeasuredHeight() - (list.dragY - scrollOffset) - list.getListTopPadding() - AndroidUtilities.dp(84.0F)
               );
               float threshold = AndroidUtilities.dp(32.0F);
               // scroll faster the closer the dragged item is to an edge
               float delta;
               if (topSpace < threshold && scrollOffset > list.getListTopPadding()) {
                  // Speed grows linearly from 0 at the threshold to 6 dp at the edge. For example,
                  // a topSpace of half the threshold gives -(1 - 0.5) * dp(6), which is 3 dp
                  // upward. An upward step also requires scrollOffset to exceed the list's top
                  // padding.
                  delta = -(1.0F - topSpace / threshold) * AndroidUtilities.dp(6.0F);
               } else if (bottomSpace < threshold) {
                  delta = AndroidUtilities.dp(6.0F) * (1.0F - bottomSpace / threshold);
               } else {
                  delta = 0.0F;
               }

               // Truncating to int means a delta below one pixel moves nothing. dragY is shifted
               // by the same delta, so the drag point keeps its place relative to the scrolled
               // content.
               int step = (int)delta;
               if (Math.abs(step) > 0 && list.listView.canScrollVertically(step) && (!(delta > 0.0F) || !atBottom)) {
                  list.dragY += delta;
                  list.listView.scrollBy(0, step);
                  reaction.invalidate();
               }

               // The flag is set and the runnable re-posted even when no step was taken, so
               // checking continues until the drag ends.
               reaction.autoScrolling = true;
               reaction.postDelayed(this, 15L);
            }
            break;
         }
         case 20: {
            ChatFragment6 fragment = (ChatFragment6)this.target;
            DispatchRunnable12 showKeyboardRunnable = fragment.showKeyboardRunnable;
            EditFieldHolder holder = fragment.editFieldHolder;
            if (holder != null) {
               View editField = holder.getEditField();
               // The keyboard is shown only when the fragment is not paused, is visible, is not
               // closing, and keyboards are neither hidden nor disabled. Its runnable is then
               // cancelled and re-posted after 100 ms, so at most one pending copy exists.
               if (!fragment.paused && editField != null && fragment.visible && !fragment.closing
                  && !AndroidUtilities.keyboardHidden && !AndroidUtilities.keyboardDisabled
                  && AndroidUtilities.canShowKeyboard()) {
                  editField.requestFocus();
                  AndroidUtilities.showKeyboard(editField);
                  AndroidUtilities.cancelRunOnUIThread(showKeyboardRunnable);
                  AndroidUtilities.runOnUIThread(showKeyboardRunnable, 100L);
               }
            }
            break;
         }
         case 21:
            ((SlideState)this.target).isPending = false;
            break;
         case 22:
            this.runSafely();
            break;
         case 23:
            this.fetchAdsConfig();
            break;
         case 24:
            this.onDialogDismissed();
            break;
         case 25:
            ((ConfigurationItemDetailActivity)this.target).m0.f();
            break;
         case 26:
            this.populateAdapterList();
            break;
         case 27:
            this.startDelegateWorker();
            break;
         // Refreshes the contact list adapter, then clears reloadScheduled.
         case 28:
            ((ContactsActivity)this.target).listAdapter.refresh();
            ((ContactsActivity)this.target).reloadScheduled = false;
            break;
         default: {
            // Exports the stored theme preferences to an .attheme file. Mapped keys become
            // key=value lines, and a wallpaper found next to the output is appended as JPEG. The
            // output view then shows the file, and the source preferences file is deleted.
            SharedPreferences preferences = org.telegram.messenger.ApplicationLoader.applicationContext
               .getSharedPreferences(((ThemeConverterFragment)((FragmentRef)((ConversionRequest)((DelayedAction)((FrameUpdateTask)this.target).action).request).callback).fragment).prefsName, 0);
            DelayedAction action = (DelayedAction)((FrameUpdateTask)this.target).action;
            ThemeConverterFragment fragment = (ThemeConverterFragment)((FragmentRef)((ConversionRequest)action.request).callback).fragment;
            // The output path is the input file name with ".xml" replaced, so "blue.xml" becomes
            // "blue.attheme". String.replace changes every occurrence, not only the suffix.
            String outputPath = ((String)action.fileName).replace(".xml", ".attheme");
            int themeColor = preferences.getInt("themeColor", Theme.defaultThemeColor);
            // Both derived colours come from themeColor, adjusted by 21 and by -64. They are used
            // only when the preferences lack darkColor or lightColor.
            int darkColor = AndroidUtilities.adjustColor(themeColor, 21);
            int lightColor = AndroidUtilities.adjustColor(themeColor, -64);
            // The map in all is only read for lookups, while remaining has each written preference
            // name removed from it.
            Map all = preferences.getAll();
            Map<String, ?> remaining = preferences.getAll();
            fragment.logBuilder.append("\n");
            fragment.logBuilder.append(all.size() + " keys");
            StringBuilder builder = new StringBuilder();
            int written = 0;

            // Each themes entry maps an output key to a preference name. A missing preference
            // falls back to the derived colour when the name is darkColor or lightColor; an entry
            // still without a value is skipped. For example, key k mapped to darkColor with
            // nothing stored writes k= followed by the derived value, and counts one key.
            for (Map.Entry entry : (Set<Map.Entry>)fragment.themes.entrySet()) {
               String key = (String)entry.getKey();
               String value = (String)entry.getValue();
               Object color = all.get(value);
               if (color == null) {
                  if (value.equals("darkColor")) {
                     color = darkColor;
                  }

                  if (value.equals("lightColor")) {
                     color = lightColor;
                  }
               }

               if (color != null) {
                  builder.append(key);
                  builder.append("=");
                  builder.append(color);
                  builder.append("\n");
                  written++;
                  remaining.remove(value);
               }
            }

            for (Map.Entry entry : remaining.entrySet()) {
               String key = (String)entry.getKey();
               Object value = entry.getValue();
               if (!(value instanceof Boolean)
                  && !(value instanceof String)
                  && !TextUtils.isEmpty(key)
                  && !key.endsWith("GradientColor")
                  && !key.endsWith("Gradient")) {
                  key.endsWith("Size");
               }
            }

            File file = new File(outputPath);
            fragment.logBuilder.append("\n\n");
            // The logged path has the external storage prefix replaced by "..".
            fragment.logBuilder.append("OUT: " + file.getAbsolutePath().replace(Environment.getExternalStorageDirectory().toString(), ".."));
            FileOutputStream stream = null;
            try {
               stream = new FileOutputStream(file);
               stream.write(builder.toString().getBytes());
               fragment.logBuilder.append("\n");
               fragment.logBuilder.append(written + " keys");
               // The wallpaper is looked up next to the output, with ".attheme" replaced by
               // "_wallpaper.jpg". It is decoded at the real screen size and compressed as JPEG at
               // quality 87 into the same stream, after the text lines.
               File wallpaperFile = new File(outputPath.replace(".attheme", "_wallpaper.jpg"));
               if (wallpaperFile.exists()) {
                  try {
                     Point screenSize = AndroidUtilities.getRealScreenSize();
                     Bitmap bitmap = StringFormat.loadBitmap(wallpaperFile.getAbsolutePath(), null, screenSize.x, screenSize.y, true);
                     if (bitmap != null) {
                        stream.write(new byte[]{});
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 87, stream);
                        stream.write(new byte[]{});
                        fragment.logBuilder.append("\n");
                        fragment.logBuilder.append("Wallpaper found and added: " + AndroidUtilities.formatFileSize(wallpaperFile.length(), false, false));
                     }
                  } catch (Exception e) {
                     Logger2.logException(e);
                  }
               }

               fragment.logBuilder.append("\n");
               fragment.logBuilder.append("Theme size: " + AndroidUtilities.formatFileSize(file.length(), false, false) + " bytes");
            } catch (Exception e) {
               Logger2.logException(e);
            } finally {
               // The stream is closed in finally; a failure to close is logged separately.
               if (stream != null) {
                  try {
                     stream.close();
                  } catch (Exception e) {
                     Logger2.logError("tmessage", e);
                  }
               }
            }

            // The view text shows only the file name, while its tag holds the absolute path.
            fragment.outputFileView.setText(file.getName());
            fragment.outputFileView.setTag(file.getAbsolutePath());
            fragment.outputFileView.setVisibility(0);
            Activity parentActivity = ((ThemeConverterFragment)((FragmentRef)((ConversionRequest)((DelayedAction)((FrameUpdateTask)this.target).action).request).callback).fragment).getParentActivity();
            String prefsName = ((ThemeConverterFragment)((FragmentRef)((ConversionRequest)((DelayedAction)((FrameUpdateTask)this.target).action).request).callback).fragment).prefsName;
            // Deletes the preferences file, named from prefsName and ".xml", in the app's shared
            // preferences directory if it exists.
            File prefsFile = new File(Utilities.getSharedPrefsDir(parentActivity), ListUtils.concatSuffix(prefsName, ".xml"));
            if (prefsFile.exists()) {
               prefsFile.delete();
            }
            break;
         }
      }
   }
}
