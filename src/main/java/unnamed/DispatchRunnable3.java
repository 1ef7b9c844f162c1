/*
 * Runs one of many small deferred actions, selected by a byte code, against a single target object
 * given at construction. Callers post an instance to a handler, a view or an executor, and run()
 * casts the target to the type that matches its code. Several branches act only while the owner
 * still holds this exact instance in a pending field, so replaced or cancelled posts become
 * no-ops. Other branches post themselves again each frame or after a delay until a condition ends
 * the loop, and the owner's fields hold the shared state between runs.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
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

import com.google.android.ads.mediationtestsuite.activities.ConfigurationItemDetailActivity;
import com.google.android.ads.mediationtestsuite.dataobjects.ConfigurationItem;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.BuildVars;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.camera.CameraView;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.BubbleActivity;
import org.telegram.ui.UsersSelectActivity;

/**
 * Runs one of several deferred actions; {@code kind} selects the action and {@code target} is the object it works on.
 */
public final class DispatchRunnable3 implements Runnable {
    /**
     * Object the selected action works on; run() casts it without checking, so its runtime type
     * must match what the branch for kind expects, or a ClassCastException is thrown.
     */
    public final Object target;
    /**
     * Selects the branch in run(): values 0 to 27 each have their own case, and any other value
     * falls to the default branch, which treats the target as an AdLoaderTask.
     */
    public final byte kind;

    /**
     * Stores both values unchanged. Since both fields are final, one instance always performs the
     * same action, which lets owners compare a pending field against the instance itself.
     */
    public DispatchRunnable3(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Copied to a local once so the switch reads a single stable value.
        byte kind = this.kind;
        switch (kind) {
            case 0: {
                // The pressed link is read and cleared in this same run, so one press leads to at
                // most one sheet.
                SpanTextView textView = (SpanTextView) this.target;
                PressedLink pressedLink = textView.pressedLink;
                if (pressedLink != null) {
                    CharacterStyle span = pressedLink.span;
                    String url;
                    // The URL comes from getURL() for the two URL span types, and from toString()
                    // for any other span.
                    if (span instanceof UrlSpanCompat) {
                        url = ((UrlSpanCompat) span).getURL();
                    } else if (span instanceof URLSpan) {
                        url = ((URLSpan) span).getURL();
                    } else {
                        url = span.toString();
                    }

                    try {
                        // Haptic constant 0 is LONG_PRESS, and flag 2 asks the view to ignore the
                        // global haptic setting. Exceptions are swallowed so a haptics failure
                        // cannot stop the sheet from opening.
                        if (!PreferencesHolder.hapticsDisabled) {
                            textView.performHapticFeedback(0, 2);
                        }
                    } catch (Exception ignored) {
                    }

                    // Layout and vertical offset are captured now and passed to the click
                    // listener, so item actions use the values from the moment of the press.
                    StaticLayout layout = textView.textLayout;
                    float textY = textView.textY;
                    // Without a context no sheet can be built. The pressed link is still cleared
                    // below in that case.
                    if (textView.getContext() != null) {
                        ClickableSpan clickableSpan = (ClickableSpan) textView.pressedLink.span;
                        BottomSheet sheet = CameraUtils.create(1, null, textView.getContext(), false);
                        sheet.title = url;
                        sheet.bigTitle = false;
                        CharSequence[] items = new CharSequence[]{LocaleController.getString(2131746240, null), LocaleController.getString(2131751274, null)};
                        // The sheet gets two items, and the listener receives the span, layout,
                        // offset and URL it needs to act on whichever item is picked.
                        PopupClickListener clickListener = new PopupClickListener(this, clickableSpan, layout, textY, url);
                        sheet.items = items;
                        sheet.onClickListener = clickListener;
                        sheet.onDismissListener = new PopupDismissListener(this, (byte) 0);
                        sheet.show();
                    }

                    // Clearing runs whether or not a sheet was shown, so a later long press starts
                    // from no pressed link.
                    textView.pressedLink = null;
                }
                break;
            }
            case 1: {
                ViewModelHolder holder = (ViewModelHolder) this.target;
                // Returns the holder to the initial state only if it is ready. Otherwise the run
                // does nothing.
                if (holder.isReady()) {
                    holder.setState(LoadState.Initial, StateOrigin.DEFAULT);
                }
                break;
            }
            case 2: {
                ResourceHolder holder = (ResourceHolder) this.target;
                try {
                    ResourceRegistry.init();
                    Monitor monitor = ResourceRegistry.lock;
                    try {
                        monitor.getClass();
                        CountedResource resource = holder.resource;
                        if (!resource.isClosed()) {
                            // The count is raised only on a resource that is still open, and
                            // checkClose() then reevaluates it after the change.
                            resource.refCount += 1L;
                            resource.checkClose();
                        }
                    } catch (Throwable error) {
                        try {
                            ResourceRegistry.lock.getClass();
                        } catch (Throwable suppressed) {
                            error.addSuppressed(suppressed);
                        }
                        throw error;
                    }
                    monitor.getClass();
                } catch (Throwable error) {
                    // Any throwable from initialisation or the count update goes to the holder
                    // rather than to the thread running this action.
                    holder.handleError(error);
                }
                break;
            }
            case 3: {
                ActionBarLayout layout = (ActionBarLayout) this.target;
                // Acts only if the layout still holds this instance. The field is cleared before
                // the dismiss call, so a nested check during dismissal no longer matches.
                if (layout.pendingRunnable == this) {
                    layout.pendingRunnable = null;
                    layout.dismissFragment(false, true, false);
                }
                break;
            }
            case 4: {
                AnimatedIndicator indicator = (AnimatedIndicator) this.target;
                ValueAnimator animator = indicator.animator;
                // Starting only a stopped animator avoids restarting one that is mid-run.
                if (animator != null && !animator.isRunning()) {
                    indicator.animator.start();
                }
                break;
            }
            case 5: {
                SocketStreamPair pair = (SocketStreamPair) this.target;
                // Three cleanup steps run in order: flush buffered bytes, close the sink, close
                // the socket. Each has its own try so an IOException in one is logged and the
                // later closes still run.
                HttpLogger logger = pair.logger;

                try {
                    StreamSink sink = pair.sink;
                    if (sink != null) {
                        Buffer2 buffer = pair.buffer;
                        long size = buffer.size;
                        // Writes only when the buffer holds data, passing its full size so
                        // everything pending is flushed before the close.
                        if (size > 0L) {
                            sink.write(size, buffer);
                        }
                    }
                } catch (IOException e) {
                    logger.logError(e);
                }

                try {
                    StreamSink sink = pair.sink;
                    if (sink != null) {
                        sink.close();
                    }
                } catch (IOException e) {
                    logger.logError(e);
                }

                try {
                    Socket socket = pair.socket;
                    if (socket != null) {
                        socket.close();
                    }
                } catch (IOException e) {
                    logger.logError(e);
                }
                break;
            }
            case 6: {
                ExpandableSheet sheet = (ExpandableSheet) this.target;
                // Runs only if the sheet still holds this instance and is not hidden, so a stale
                // or superseded post does nothing.
                if (sheet.pendingHide == this) {
                    boolean hidden = sheet.isHidden;
                    if (!hidden) {
                        sheet.pendingHide = null;
                        // With the setting disabled, no open animation runs and only pendingFinish
                        // is set.
                        if (!sheet.settings.enabled) {
                            sheet.pendingFinish = true;
                        } else if (!hidden) {
                            // Visibility 0 is VISIBLE. The content is then pushed down by its own
                            // measured height so the spring brings it up from fully off-screen to
                            // 0.
                            sheet.contentView.setVisibility(0);
                            MainSheetView mainSheet = (MainSheetView) sheet;
                            mainSheet.headerView.setTranslationX(0.0F);
                            int measuredHeight = mainSheet.contentView.getMeasuredHeight();
                            mainSheet.contentView.setTranslationY(measuredHeight);
                            AnimatorSet slideAnimator = mainSheet.slideAnimator = new AnimatorSet();
                            SheetProgressProperty progressProperty = mainSheet.interpolatorHolder;
                            // The progress property runs from 0 to 400 over 400 ms after a 20 ms
                            // delay. It is reset to 0 just before start so the first frame does
                            // not show a stale value.
                            slideAnimator.playTogether(ObjectAnimator.ofFloat(mainSheet, progressProperty, new float[]{0.0F, 400.0F}));
                            mainSheet.slideAnimator.setDuration(400L);
                            mainSheet.slideAnimator.setStartDelay(20L);
                            progressProperty.setValue(mainSheet, 0.0F);
                            mainSheet.slideAnimator.start();
                            SpringAnimator springAnim = mainSheet.springAnim;
                            // Any earlier spring is cancelled before the new one replaces it, so
                            // two springs never drive the same view.
                            if (springAnim != null) {
                                springAnim.cancel();
                            }

                            (mainSheet.springAnim = new SpringAnimator(mainSheet.contentView, SpringAnimator.property, 0.0F)).spring.setDampingRatio(mainSheet.highDamping ? 0.86F : 0.75F);
                            mainSheet.springAnim.spring.setStiffness(350.0F);
                            mainSheet.springAnim.start();
                            mainSheet.state = 1;
                            (mainSheet.fadeAnimator = new AnimatorSet())
                                    .playTogether(ObjectAnimator.ofInt(mainSheet.scrimView, AnimationProperties.DRAWABLE_ALPHA, new int[]{mainSheet.dimBehind ? (int) mainSheet.dimAlpha : 0}));
                            mainSheet.fadeAnimator.setDuration(400L);
                            mainSheet.fadeAnimator.setStartDelay(20L);
                            mainSheet.fadeAnimator.setInterpolator(mainSheet.interpolator);
                            TokenHolder token = new TokenHolder(null);
                            MainSheetView host = mainSheet.host;
                            // The token is shared by the gesture tracker and begin() below.
                            mainSheet.gesture = new GestureTracker(mainSheet, token, host, (byte) 14);
                            mainSheet.springAnim.addEndListener(new SpringEndCallback(mainSheet, (byte) 4));
                            mainSheet.fadeAnimator.addListener(new SheetAnimatorListener(mainSheet, (byte) 2));
                            token.begin();
                            NotificationCenter notificationCenter = NotificationCenter.getGlobalInstance();
                            int animationId = NotificationCenter.animationId;
                            // Posted just before the fade starts, alongside the open animation.
                            notificationCenter.post(101, 512);
                            mainSheet.fadeAnimator.start();
                            // A separate 0 to 1 value animator starts 25 ms later and runs for 200
                            // ms. prepareShow() and the invalidate come first so the first update
                            // draws prepared content.
                            ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
                            mainSheet.prepareShow();
                            mainSheet.view.invalidate();
                            alphaAnimator.addUpdateListener(new AlphaUpdateListener(mainSheet, (byte) 1));
                            alphaAnimator.setStartDelay(25L);
                            alphaAnimator.setDuration(200L);
                            alphaAnimator.setInterpolator(Interpolators2.DEFAULT);
                            alphaAnimator.start();
                        }
                    }
                }
                break;
            }
            case 7: {
                // Each repeat while held raises the playback speed one step.
                PlaybackController controller = (PlaybackController) this.target;
                PlaybackScroller scroller = controller.scroller;
                if (MediaController.getInstance().playingMessage != null) {
                    // The step grows by one on each run. Step 1 sets 4x speed, step 2 sets 7x, and
                    // step 3 or higher sets 13x. Only steps 1 and 2 post this again after 2000 ms,
                    // so a hold reaches 13x after about 4 s and then stops rescheduling.
                    int step = scroller.seekStep + 1;
                    scroller.seekStep = step;
                    // On the first step, seeking starts at once if media is playing. If paused,
                    // any pending seek runnable is cancelled and lastSeekTime reset to 0, so the
                    // next seek is not throttled.
                    if (step == 1) {
                        controller.longPressed = true;
                        scroller.seekMode = 1;
                        if (MediaController.getInstance().isPlaying()) {
                            scroller.start();
                        } else if (scroller.seekMode == 1) {
                            AndroidUtilities.cancelRunOnUIThread(scroller.seekRunnable);
                            scroller.lastSeekTime = 0L;
                        }

                        MediaController.getInstance().setSpeed(true, 4.0F);
                        AndroidUtilities.runOnUIThread(this, 2000L);
                    } else if (step == 2) {
                        MediaController.getInstance().setSpeed(true, 7.0F);
                        AndroidUtilities.runOnUIThread(this, 2000L);
                    } else {
                        MediaController.getInstance().setSpeed(true, 13.0F);
                    }
                }
                break;
            }
            case 8: {
                // Advances the seek progress by the elapsed time scaled with the current speed step.
                PlaybackScroller scroller = (PlaybackScroller) this.target;
                VideoPlayer player = MediaController.getInstance().videoPlayer;
                long duration;
                if (player == null) {
                    duration = 0L;
                } else {
                    duration = player.getDuration();
                }

                // Zero duration and the other excluded value skip the update. Only the timestamp
                // is refreshed, so the next real update measures elapsed time from now.
                if (duration != 0L && duration != -9223372036854775807L) {
                    float progress = scroller.seekProgress;
                    long now = System.currentTimeMillis();
                    long elapsed = now - scroller.lastUpdateTime;
                    scroller.lastUpdateTime = now;
                    long sinceSeek = now - scroller.lastSeekTime;
                    int step = scroller.seekStep;
                    float durationValue = duration;
                    // The multiplier is 3, 6 or 12 for steps 1, 2 and 3+. Subtracting elapsed once
                    // removes the time normal playback already covers. Example: duration 10000 ms,
                    // progress 0.5, step 1, elapsed 16 → (5000 + 48 − 16) / 10000 = 0.5032. The
                    // long cast drops the fraction of a millisecond before dividing.
                    float newProgress = (long) (progress * durationValue + ((step == 1 ? 3L : step == 2 ? 6L : 12L) * elapsed - elapsed)) / durationValue;
                    // Progress is floored at 0 and has no upper clamp here.
                    if (newProgress < 0.0F) {
                        newProgress = 0.0F;
                    }
                    scroller.seekProgress = newProgress;

                    MessageObject message = MediaController.getInstance().playingMessage;
                    if (message != null && (message.isReady() || MessageObject.isSeekable(message.key))) {
                        // While paused the message position is written directly, since no seek
                        // call is issued in that state.
                        if (!MediaController.getInstance().isPlaying()) {
                            MediaController.getInstance().playingMessage.position = scroller.seekProgress;
                        }

                        scroller.applyMessage(message, false);
                    }

                    if (scroller.seekMode == 1 && scroller.seekStep > 0 && MediaController.getInstance().isPlaying()) {
                        // Seeks at most once per 200 ms, except that reaching progress 0 forces an
                        // immediate seek.
                        if (sinceSeek > 200L || scroller.seekProgress == 0.0F) {
                            scroller.lastSeekTime = now;
                            MediaController.getInstance().seekTo(MediaController.getInstance().playingMessage, newProgress);
                        }

                        // Reposts at about 60 Hz only while a step is active and progress is above
                        // 0, so hitting 0 ends the loop.
                        if (scroller.seekStep > 0 && scroller.seekProgress > 0.0F) {
                            AndroidUtilities.runOnUIThread(scroller.seekRunnable, 16L);
                        }
                    }
                } else {
                    scroller.lastUpdateTime = System.currentTimeMillis();
                }
                break;
            }
            case 9: {
                // Opens a user picker of type 1 that hides the current user, starts with an empty
                // selection, and takes its filter from the hosting fragment. Results come back
                // through the delegate.
                UsersSelectActivity activity = new UsersSelectActivity(null);
                activity.filterSettings = new MediaSettings();
                activity.selectedUsers = new ArrayList<>();
                activity.type = 1;
                activity.showSelf = false;
                InternalFragment fragment = (InternalFragment) this.target;
                activity.userFilter = fragment.getUserFilter();
                activity.delegate = new UserSelectCallback(this, (byte) 28);
                fragment.presentFragment(activity);
                break;
            }
            case 10: {
                FlingRunnable helper = (FlingRunnable) this.target;
                ScrollTarget targetView = helper.targetView;
                AnimScrollState state = helper.scrollState;
                // Each run advances the scroll by one frame and posts itself again on the next
                // animation frame until the animation ends.
                if (helper.animating) {
                    // A reset restarts timing at the current time, with no end time and progress
                    // 0.5.
                    if (helper.needsReset) {
                        helper.needsReset = false;
                        long now = state.startTime = AnimationUtils.currentAnimationTimeMillis();
                        state.endTime = -1L;
                        state.lastFrameTime = now;
                        state.progress = 0.5F;
                    }

                    // The animation stops once an end time is set and both it and the duration
                    // have passed, or when canContinue() refuses.
                    if (state.endTime > 0L && AnimationUtils.currentAnimationTimeMillis() > state.endTime + state.duration || !helper.canContinue()) {
                        helper.animating = false;
                    } else {
                        if (helper.needsCancel) {
                            helper.needsCancel = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            // Action 3 is ACTION_CANCEL. It is sent once to the target view and
                            // then recycled, since obtained events are pooled.
                            MotionEvent event = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0F, 0.0F, 0);
                            targetView.onTouchEvent(event);
                            event.recycle();
                        }

                        if (state.lastFrameTime != 0L) {
                            long now = AnimationUtils.currentAnimationTimeMillis();
                            float value = state.interpolate(now);
                            long delta = now - state.lastFrameTime;
                            state.lastFrameTime = now;
                            // The factor 4v − 4v² is 0 at v = 0 and v = 1 and peaks at 1 when v =
                            // 0.5. Example: 16 ms since the last frame, v 0.5, factor 10 → 16 × 1
                            // × 10 = 160 px.
                            int scrollBy = (int) (delta * (value * 4.0F + -4.0F * value * value) * state.factor);
                            helper.listView.scrollListBy(scrollBy);
                            WeakHashMap viewStates = ViewStates.cache;
                            targetView.postOnAnimation(this);
                        } else {
                            // lastFrameTime of 0 means timing was never started. The scroll is
                            // skipped and nothing is reposted.
                            ErrorHandler.log("Cannot compute scroll delta before calling start()");
                        }
                    }
                }
                break;
            }
            case 11: {
                LongPressDetector detector = (LongPressDetector) this.target;
                LongPressRunnable check = detector.pendingCheck;
                if (check == null) {
                    // One check runnable is created lazily and reused for every press.
                    check = new LongPressRunnable(detector, (byte) 0);
                    detector.pendingCheck = check;
                }

                // Each post stamps a new token from the incremented counter, so an earlier post
                // can tell it has been superseded.
                check.token = ++detector.pendingCount;
                // The delay subtracts the tap timeout from the long-press timeout, presumably
                // because that much time has already passed once this runs.
                detector.postDelayed(check, ViewConfiguration.getLongPressTimeout() - ViewConfiguration.getTapTimeout());
                break;
            }
            case 12: {
                // Drops finished threads and checks again later while any remain.
                for (Thread thread : (Set<Thread>) ThreadWatcher.threads.keySet()) {
                    // Only threads that are no longer alive are removed.
                    if (!thread.isAlive()) {
                        ThreadWatcher.threads.remove(thread);
                    }
                }

                // While any thread remains, the check repeats every 5000 ms. When none remain, the
                // scheduled flag is cleared and the loop stops.
                if (!ThreadWatcher.threads.isEmpty()) {
                    AndroidUtilities.runOnUIThread(((ThreadWatcher) this.target).checker, 5000L);
                } else {
                    ThreadWatcher.scheduled = false;
                }
                break;
            }
            case 13: {
                BottomSheet sheet = (BottomSheet) this.target;
                // Runs only if the sheet still holds this instance and has not been dismissed.
                if (sheet.showRunnable == this) {
                    boolean dismissed = sheet.dismissed;
                    if (!dismissed) {
                        sheet.showRunnable = null;
                        Interpolators openInterpolator = sheet.openInterpolator;
                        if (!dismissed) {
                            sheet.sheetView.setVisibility(0);
                            sheet.prepareOpenAnimation();
                            if (sheet.useHardwareLayer) {
                                // Layer type 2 is LAYER_TYPE_HARDWARE.
                                sheet.contentLayer.setLayerType(2, null);
                            }

                            boolean slideFromSide = sheet.slideFromSide;
                            View sheetView = sheet.sheetView;
                            // Side slides start 48 dp to the right and fully transparent.
                            if (slideFromSide) {
                                sheetView.setTranslationX(AndroidUtilities.dp(48.0F));
                                sheet.sheetView.setAlpha(0.0F);
                                sheet.sheetView.setTranslationY(0.0F);
                            } else {
                                // Other sheets start below the screen. Example: sheet height 800
                                // px, display 2000 px, top offset 50, inset 0, 10 dp = 30 px →
                                // clamp(800, 0, 2000) + 80 = 880 px.
                                int offset = sheet.getTopOffset() + sheet.bottomInset;
                                int startOffset = AndroidUtilities.dp(10.0F) + offset;
                                sheetView.setTranslationY(Math.max(0, Math.min(AndroidUtilities.displayHeight, sheet.getSheetHeight())) + startOffset);
                            }

                            sheet.onBeforeOpenAnimation();
                            sheet.openState = 1;
                            ValueAnimator progressAnimator = sheet.progressAnimator;
                            // Any earlier progress animator is cancelled before being replaced, so
                            // two animators never write openProgress.
                            if (progressAnimator != null) {
                                progressAnimator.cancel();
                            }

                            (sheet.progressAnimator = ValueAnimator.ofFloat(sheet.openProgress, 1.0F)).addUpdateListener(new BottomSheetUpdateListener(sheet, (byte) 0));
                            sheet.openAnimatorSet = new AnimatorSet();
                            ArrayList<Animator> animators = new ArrayList<>();
                            animators.add(ObjectAnimator.ofFloat(sheet.sheetView, View.TRANSLATION_X, new float[]{0.0F}));
                            animators.add(ObjectAnimator.ofFloat(sheet.sheetView, View.ALPHA, new float[]{1.0F}));
                            ValueAnimator translationAnimator = ObjectAnimator.ofFloat(sheet.sheetView, View.TRANSLATION_Y, new float[]{0.0F});
                            translationAnimator.addUpdateListener(new BottomSheetUpdateListener(sheet, (byte) 1));
                            animators.add(translationAnimator);
                            animators.add(ObjectAnimator.ofInt(sheet.backgroundDrawable, AnimationProperties.DRAWABLE_ALPHA, new int[]{sheet.dimBehind ? (int) sheet.dimAlpha : 0}));
                            animators.add(sheet.progressAnimator);
                            // appendOpenAnimators may add its own animators to the list before
                            // they are played together.
                            sheet.appendOpenAnimators(animators, true);
                            sheet.openAnimatorSet.playTogether(animators);
                            boolean sideSlide = sheet.slideFromSide;
                            AnimatorSet openAnimatorSet = sheet.openAnimatorSet;
                            // Side slides last 250 ms. Other sheets use openDuration.
                            if (sideSlide) {
                                openAnimatorSet.setDuration(250L);
                                sheet.openAnimatorSet.setInterpolator(Interpolators2.DEFAULT);
                            } else {
                                openAnimatorSet.setDuration(sheet.openDuration);
                                sheet.openAnimatorSet.setInterpolator(openInterpolator);
                            }

                            // The start delay is 0 ms when skipStartDelay is set and 20 ms
                            // otherwise.
                            sheet.openAnimatorSet.setStartDelay(sheet.skipStartDelay ? 0L : 20L);
                            // Runs after both branches, so in both cases the set ends with
                            // openInterpolator.
                            sheet.openAnimatorSet.setInterpolator(openInterpolator);
                            sheet.stateHelper.begin();
                            sheet.openAnimatorSet.addListener(new BottomSheetAnimatorListener(sheet, (byte) 0));
                            // Notifications are only posted around the animation when
                            // blockNotifications is set.
                            if (sheet.blockNotifications) {
                                NotificationCenter notificationCenter = NotificationCenter.getGlobalInstance();
                                int animationId = NotificationCenter.animationId;
                                notificationCenter.post(101, 512);
                            }

                            sheet.openAnimatorSet.start();
                        }
                    }
                }
                break;
            }
            case 14: {
                BubbleActivity activity = (BubbleActivity) this.target;
                // Acts only if the activity still holds this instance, and clears the field
                // afterwards so a later post is needed for another check.
                if (activity.lockRunnable == this) {
                    if (AndroidUtilities.checkPasscode(true)) {
                        if (BuildVars.DEBUG) {
                            FileLog.d("lock app");
                        }

                        activity.onLockPassed();
                    } else if (BuildVars.DEBUG) {
                        FileLog.d("didn't pass lock check");
                    }

                    activity.lockRunnable = null;
                }
                break;
            }
            case 15: {
                CameraPreviewHolder holder = (CameraPreviewHolder) this.target;
                CameraView cameraView = holder.cameraView;
                // Posts further work only while a camera view with a session exists and the holder
                // is not closing.
                if (cameraView != null && !holder.closing && cameraView.getCameraSession() != null) {
                    holder.previewContainer.post(new ActionRunnable(this, (byte) 20));
                }
                break;
            }
            case 16: {
                TouchInjector injector = (TouchInjector) this.target;
                // Sends a cancel event (action 3) with zero times and coordinates, then a
                // long-press haptic, then the optional cancel callback.
                injector.dispatch(MotionEvent.obtain(0L, 0L, 3, 0.0F, 0.0F, 0));
                injector.view.performHapticFeedback(0);
                Runnable cancelAction = injector.cancelAction;
                if (cancelAction != null) {
                    cancelAction.run();
                }
                break;
            }
            case 17: {
                TimelineState state = (TimelineState) this.target;
                TimelineSegment segment = state.segment;
                // Each run maps the segment once and posts itself again on the next frame. The
                // loop ends when the segment or the magnifier becomes null.
                if (segment != null && state.magnifier != null) {
                    float[] tint = state.tintValues;
                    float[] point = state.mappedPoint;
                    float width = segment.getWidth();
                    float height = segment.getHeight();
                    float minY = Float.MAX_VALUE;
                    float maxY = -3.4028235E38F;
                    // Vertical bounds of the four mapped corners.
                    for (int corner = 0; corner < 4; corner++) {
                        float x = corner % 2 == 0 ? 0.0F : width;
                        float y = corner >= 2 ? height : 0.0F;
                        state.mapPoint(segment, x, y);
                        minY = Math.min(minY, point[1]);
                        maxY = Math.max(maxY, point[1]);
                    }

                    float halfWidth = width / 2.0F;
                    float halfHeight = height / 2.0F;
                    // The centre and the right-middle point give a direction vector. Its angle
                    // becomes the rotation, and its length over half the width becomes the scale.
                    // Example: unrotated, unscaled width 200 → dx 100, dy 0 → 0°, scale 1.
                    float centerX = state.mapPoint(segment, halfWidth, halfHeight);
                    float centerY = point[1];
                    float dx = state.mapPoint(segment, width, halfHeight) - centerX;
                    float dy = point[1] - centerY;
                    float scale;
                    // A zero or negative width gives scale 1 instead of dividing by zero.
                    if (width <= 0.0F) {
                        scale = 1.0F;
                    } else {
                        scale = (float) Math.hypot(dx, dy) / halfWidth;
                    }

                    // Fills the three tint values passed to the magnifier below.
                    TimelineState.readTint(segment, tint);
                    state.magnifier.update(centerX, centerY, minY, maxY, (float) Math.toDegrees(Math.atan2(dy, dx)), scale,
                            segment.getEditText().getPaint(), segment.getEditText().getCurrentTextColor(), tint[0], tint[1], tint[2],
                            segment.getEditText().getLayout() != null ? segment.getEditText().getLayout().getAlignment() : null);
                    ViewParent parent = segment.getParent();
                    CircleMagnifierView magnifier = state.magnifier;
                    // A detached segment gets no handles.
                    if (parent == null) {
                        magnifier.setHandles(null, null);
                    } else {
                        magnifier.setHandles(segment.getHandle(-1), segment.getHandle(1));
                    }

                    state.magnifier.postOnAnimation(this);
                }
                break;
            }
            case 18: {
                TimelineSegment segment = (TimelineSegment) this.target;
                // Refreshes every frame while attached and stops reposting once detached.
                if (segment.isAttachedToWindow()) {
                    segment.refresh();
                    segment.postOnAnimation(this);
                }
                break;
            }
            case 19: {
                MainSheetView sheet = (MainSheetView) this.target;
                // Runs the delayed update only for the latest post, clearing the field first.
                if (sheet.delayedRunnable == this) {
                    sheet.delayedRunnable = null;
                    sheet.performDelayedUpdate();
                }
                break;
            }
            case 20: {
                SelectionHolder holder = (SelectionHolder) this.target;
                // All three collections are cleared before a single change notification, and only
                // while attached.
                if (holder.attached) {
                    holder.selectedIds.clear();
                    holder.pending.clear();
                    holder.removed.clear();
                    holder.notifyChanged();
                }
                break;
            }
            case 21: {
                // Scrolls the list while a dragged item is held near its top or bottom edge.
                AutoScrollHelper helper = (AutoScrollHelper) this.target;
                ScrollableList list = helper.listLayout;
                // Reposts every 15 ms while an item is dragged and dragging has not stopped, even
                // when nothing scrolls.
                if (list.dragItem != null && !list.dragStopped) {
                    int scrollOffset = list.listView.computeVerticalScrollOffset();
                    boolean atBottom = list.listView.computeVerticalScrollExtent() + scrollOffset >= helper.getContentHeight() - helper.edgeSize + helper.edgeOffset;
                    // Space between the drag position and a 52 dp top band, and between it and an
                    // 84 dp bottom band, after accounting for scroll offset and top padding. Both
                    // are clamped at 0.
                    float topSpace = Math.max(0.0F,
                            list.dragY - Math.max(0, scrollOffset - list.getListTopPadding()) - AndroidUtilities.dp(52.0F));
                    float bottomSpace = Math.max(0.0F,
                            list.listView.getMeasuredHeight() - (list.dragY - scrollOffset)
                            - list.getListTopPadding() - AndroidUtilities.dp(84.0F));
                    float threshold = AndroidUtilities.dp(32.0F);
                    float step;
                    // Inside 32 dp of an edge, speed grows linearly up to 6 dp per tick. Example
                    // at density 1: top space 8 → −(1 − 0.25) × 6 = −4.5 → scroll −4 px. Upward
                    // scrolling also requires the list to be scrolled past its top padding.
                    if (topSpace < threshold && scrollOffset > list.getListTopPadding()) {
                        step = -(1.0F - topSpace / threshold) * AndroidUtilities.dp(6.0F);
                    } else if (!(bottomSpace < threshold)) {
                        step = 0.0F;
                    } else {
                        step = (1.0F - bottomSpace / threshold) * AndroidUtilities.dp(6.0F);
                    }

                    int scrollBy = (int) step;
                    // The int cast truncates toward zero, so steps under 1 px do not scroll.
                    // Downward steps are blocked once the content bottom is reached.
                    if (Math.abs(scrollBy) > 0 && list.listView.canScrollVertically(scrollBy) && (!(step > 0.0F) || !atBottom)) {
                        list.dragY += step;
                        list.listView.scrollBy(0, scrollBy);
                        helper.invalidate();
                    }

                    helper.scrollScheduled = true;
                    helper.postDelayed(this, 15L);
                }
                break;
            }
            case 22: {
                KeyboardAwareSheet sheet = (KeyboardAwareSheet) this.target;
                // focusRunnable may be a different instance from this one.
                DispatchRunnable3 focusRunnable = sheet.focusRunnable;
                ExpandableSheet parentSheet = sheet.sheet;
                EditFieldHolder fieldHolder = sheet.editFieldHolder;
                if (fieldHolder != null) {
                    View editField = fieldHolder.getEditField();
                    // Focus is requested only when the sheet is shown, not closing, not
                    // focus-locked, not in fullscreen or overlay mode, and the parent sheet is
                    // expanded.
                    if (!sheet.closing && editField != null && sheet.shown && !sheet.focusLocked && !AndroidUtilities.isFullscreen && !AndroidUtilities.isOverlay && parentSheet.isExpanded()) {
                        editField.requestFocus();
                        parentSheet.focusField(editField);
                        // Cancelling before reposting keeps at most one focus runnable pending,
                        // 100 ms out.
                        AndroidUtilities.cancelRunOnUIThread(focusRunnable);
                        AndroidUtilities.runOnUIThread(focusRunnable, 100L);
                    }
                }
                break;
            }
            case 23:
                ((ToggleHolder) this.target).active = false;
                break;
            case 24:
                try {
                    // Only two exceptions are swallowed, each matched by exact message text. Any
                    // other IllegalStateException or NullPointerException is rethrown.
                    FragmentCommitter.commitPending((FragmentCommitter) this.target);
                } catch (IllegalStateException e) {
                    if (!TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw e;
                    }
                } catch (NullPointerException e) {
                    if (!TextUtils.equals(e.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        throw e;
                    }
                }
                break;
            case 25: {
                SyncScheduler scheduler = (SyncScheduler) this.target;
                boolean acquired;
                // The acquire and the running flag are set together under the scheduler's monitor.
                // The slower work below runs outside the lock.
                synchronized (scheduler) {
                    acquired = scheduler.tryAcquire();
                    if (acquired) {
                        scheduler.setRunning(true);
                    }
                }

                if (acquired) {
                    SyncInfo info = scheduler.store.load();
                    // Before the stored expiry it only retries. After expiry it starts both tasks.
                    if (new Date(System.currentTimeMillis()).before(info.expiry)) {
                        scheduler.retry();
                    } else {
                        TaskSource source = (TaskSource) scheduler.source;
                        Task firstTask = source.getFirstTask();
                        Task secondTask = source.getSecondTask();
                        // whenAllComplete finishes even when either task fails, so the
                        // continuation always sees both results. The second stage waits on the
                        // combined task the same way.
                        Task combinedTask = Tasks.whenAllComplete(firstTask, secondTask)
                                .continueWithTask(scheduler.executor, new ContinuationCallback(scheduler, firstTask, secondTask, (byte) 5));
                        Tasks.whenAllComplete(combinedTask).continueWith(scheduler.executor, new TimeSink(scheduler, combinedTask, (byte) 21));
                    }
                }
                break;
            }
            case 26: {
                DismissAction action = (DismissAction) this.target;
                ((LoadingDialog) action.dialog).dismiss();
                ConfigurationItemDetailActivity activity = (ConfigurationItemDetailActivity) action.activity;
                // Passes j0 and k0 to H unchanged.
                ConfigurationItemDetailActivity.H(activity.j0, activity.k0);
                Iterator iterator = activity.l0.iterator();
                while (iterator.hasNext()) {
                    ((SelectableItem) iterator.next()).selected = false;
                }
                activity.l0.clear();
                activity.m0.f();
                break;
            }
            case 27:
                ((ConfigurationItemDetailActivity) this.target).m0.f();
                break;
            default: {
                AdLoaderTask task = (AdLoaderTask) this.target;
                AdGroup group = null;
                int mode = task.mode;
                // Mode 0 takes the group at task.index from the grouped configurations. Mode 1
                // builds a group of type 5 holding every configuration. For other modes group
                // stays null.
                if (mode != 0) {
                    if (mode == 1) {
                        ArrayList allItems = new ArrayList<>(AdSources.configurations.values());
                        group = new AdGroup(5, 2131689735, allItems);
                    }
                } else {
                    group = (AdGroup) ((ArrayList) AdManager.getInstance().groupsFor(AdSources.configurations.values()).result).get(task.index);
                }

                ArrayList groupItems = group.items;
                task.displayItems.clear();
                ArrayList displayItems = task.displayItems;
                int type = group.type;
                ArrayList rows;
                // An empty group yields a single header labelled for its type.
                if (groupItems.isEmpty()) {
                    HeaderItem header = new HeaderItem(AdManager.getInstance().labelFor(type));
                    rows = new ArrayList<>();
                    rows.add(header);
                } else {
                    rows = new ArrayList<>();
                    // An extra item is added first only when consent should be shown, test mode is
                    // off, the stored test-device flag is false, and the type is not 5.
                    if (AdManager.getInstance().shouldShowConsent()) {
                        Context context = AdSources.getContext();
                        if (!AdManager.getConfig().testMode && !context.getSharedPreferences("com.google.android.gms.ads.SHARED_PREFS",
                                0).getBoolean("com.google.android.gms.ads.TEST_DEVICE", false) && type != 5) {
                            rows.add(new DebugItem());
                        }
                    }

                    ArrayList primaryItems = new ArrayList<>();
                    ArrayList defaultItems = new ArrayList<>();
                    ArrayList secondaryItems = new ArrayList<>();
                    int size = groupItems.size();
                    for (int index = 0; index < size; index++) {
                        ConfigurationItem item = (ConfigurationItem) groupItems.get(index);
                        AdItemWrapper wrapper = AdManager.getInstance().createItem(item);
                        // j() is checked first, then i(), so an item passing both goes only to the
                        // primary list.
                        if (item.j()) {
                            primaryItems.add(wrapper);
                        } else if (item.i()) {
                            secondaryItems.add(wrapper);
                        } else {
                            defaultItems.add(wrapper);
                        }
                    }

                    // Each list is sorted on its own, so wrappers must be mutually comparable.
                    Collections.sort(primaryItems);
                    Collections.sort(defaultItems);
                    Collections.sort(secondaryItems);
                    HeaderItem primaryHeader = new HeaderItem(2131689742);
                    HeaderItem defaultHeader = new HeaderItem(2131689739);
                    HeaderItem secondaryHeader = new HeaderItem(2131689747);
                    // Sections are added in a fixed order of primary, default, secondary, each
                    // after its header. Empty sections add neither the header nor any items.
                    if (!primaryItems.isEmpty()) {
                        rows.add(primaryHeader);
                        rows.addAll(primaryItems);
                    }

                    if (!defaultItems.isEmpty()) {
                        rows.add(defaultHeader);
                        rows.addAll(defaultItems);
                    }

                    if (!secondaryItems.isEmpty()) {
                        rows.add(secondaryHeader);
                        rows.addAll(secondaryItems);
                    }
                }

                // displayItems was cleared above, so it ends up holding only the new rows. The
                // filter then runs again over the adapter's items.
                displayItems.addAll(rows);
                ItemAdapter adapter = task.adapter;
                new ItemFilter(adapter).filter(adapter.items);
                break;
            }
        }
    }
}
