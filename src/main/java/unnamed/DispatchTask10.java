/*
 * Runs one of many small deferred UI and service actions, picking the action by a byte code and
 * casting the single stored target to the type that code expects. Each case touches only its own
 * target, so pairing a code with the wrong target fails with a ClassCastException. Most cases are
 * a single call, such as invalidating a drawable, hiding a view or showing the keyboard. The
 * larger cases animate a sliding list into or out of view, reset bandwidth sampling when the
 * network type changes, and enforce a timer timeout. Any code not listed, negative bytes included,
 * falls to the default case, which refreshes a model's fragment.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.dynamicanimation.animation.FloatValueHolder;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;
import androidx.media3.common.util.Util;

import java.util.Locale;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.MusicPlayerService;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.video.OldVideoPlayerRewinder;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.NotificationsSettingsActivity;

public final class DispatchTask10 implements Runnable {

    /**
     * Selects the case in run, and must match the runtime type of target, because each case casts
     * target without checking it.
     */
    public final byte action;
    public final Object target;

    public DispatchTask10(Object target, byte action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        byte action = this.action;
        Object target = this.target;

        switch (action) {
            case 0: {
                TLRPC.Document document = (TLRPC.Document) target;
                NotificationCenter center = NotificationCenter.getGlobalInstance();

                int documentId = NotificationCenter.documentEventId;

                // Posts on the global notification center rather than a per-account one, passing
                // the document between two fixed arguments.
                center.postNotification(296, 0, document, 7);
                return;
            }
            case 1: {
                ViewHolder2 holder = (ViewHolder2) target;
                holder.position = -1;
                return;
            }
            case 2: {
                Panel panel = (Panel) target;

                // Reset runs before refresh, so the refresh starts from the reset state.
                panel.reset();
                panel.refresh(true);
                return;
            }
            case 3: {
                // Animates the list's vertical translation to show or hide it, and hiding is the
                // negation of the shown flag at the moment this task runs.
                SlidingView view = (SlidingView) target;
                boolean shown = view.shown;
                boolean hiding = !shown;
                HeaderAdapterWrapper wrapper = view.headerWrapper;
                SlidingRecyclerView list = view.recyclerView;

                // With no list or header wrapper there is nothing to measure, so the retry counter
                // is cleared and no animation starts.
                if (list == null || wrapper == null) {
                    view.layoutRetries = 0;
                    break;
                }

                boolean currentlyAnimating = view.hiding;
                SpringAnimation animationHandle = view.animation;

                // A hide spring that is already running is left alone rather than restarted while
                // the view is still meant to be hidden.
                if (currentlyAnimating && animationHandle != null && animationHandle.isRunning() && !shown) {
                    view.layoutRetries = 0;
                    return;
                }

                boolean reversed = view.isReversed();

                Integer vis = null;
                float desiredOffset;

                // The hidden target sits above the top by the extra offset plus 6 dp. The shown
                // target is the content height less the header count plus the extra offset.
                if (!shown) {
                    desiredOffset = -view.extraOffset - AndroidUtilities.dp(6.0f);
                } else {
                    int contentHeight = list.computeVerticalScrollRange();

                    desiredOffset = contentHeight - wrapper.headerCount + view.extraOffset;

                    if (contentHeight <= 0 && view.adapter.getItemCount() > 0) {
                        int retries = view.layoutRetries;

                        // Content height is not measured yet; relayout a limited number of times before animating.
                        if (retries < 3) {
                            // After three relayouts in a row, the code goes on and animates with
                            // whatever height was measured, even zero.
                            view.layoutRetries = retries + 1;
                            view.updateLayout(true);
                            return;
                        }
                    }
                }

                // The counter is cleared once measurement is past, so a later show again gets
                // three relayout attempts.
                view.layoutRetries = 0;
                float translationY = view.height;
                // Example: height 500 and desiredOffset 408 give diff 92, so destOffset is -92
                // when reversed and -500 + 92 = -408 otherwise. If desiredOffset exceeds the
                // height, diff clamps to 0, giving 0 or -500.
                float diff = translationY - desiredOffset;
                float destOffset;
                if (reversed) {
                    destOffset = -Math.max(0.0F, diff);
                } else {
                    destOffset = -translationY + Math.max(0.0F, diff);
                }

                if (!shown && !reversed) {
                    // When a non-reversed list hides, its current scroll offset is added to the
                    // destination.
                    destOffset += list.computeVerticalScrollOffset();
                }

                animationHandle = view.animation;
                if (animationHandle != null) {
                    // Any earlier spring is cancelled before a new one is stored, so only one
                    // animation drives the list at a time.
                    animationHandle.cancel();
                }

                view.hiding = hiding;
                float startY = list.getTranslationY();
                float progress = view.progress;
                // Progress heads toward 0 when showing and 1 when hiding, and the update listener
                // receives both ends together with the start and destination offsets.
                float endTrans = shown ? 0.0F : 1.0F;

                // The list is already at the destination, so no spring starts and visibility is
                // set directly below.
                if (startY == destOffset) {
                    view.animation = null;
                    vis = shown ? (Integer) View.VISIBLE : (Integer) View.GONE;
                    // A pending layout manager swap is applied only on the hide path, after which
                    // the view marks itself shown and lays out again.
                    if (view.pendingLayoutManager && !shown) {
                        view.pendingLayoutManager = false;
                        list.setLayoutManager(view.getNeededLayoutManager());
                        view.shown = true;
                        view.updateLayout(true);
                    }
                } else {
                    SpringAnimation anim = new SpringAnimation(new FloatValueHolder(startY));
                    SpringForce spring = new SpringForce(destOffset);

                    // A damping ratio of 1 is critical damping, so the spring settles without
                    // overshoot, while a stiffness of 550 sets how fast it moves.
                    spring.setDampingRatio(1.0f);
                    spring.setStiffness(550.0f);

                    anim.setSpring(spring);
                    view.animation = anim;
                    anim.addUpdateListener(new SpringUpdate(view, progress, endTrans, startY, destOffset));

                    // Only a hiding spring gets a VisibilityEnd listener, which carries the hiding
                    // flag.
                    if (!shown) {
                        SpringAnimation listener = view.animation;
                        listener.addEndListener(new VisibilityEnd(view, hiding, (byte) 2));
                    }

                    SpringAnimation touch = view.animation;
                    touch.addEndListener(new EmptyTouchCallback());

                    view.animation.start();

                }

                // vis is set only on the no-animation path, and setVisibility is skipped when the
                // visibility already matches.
                if (vis != null && view.getVisibility() != vis) {
                    view.setVisibility(vis);
                }
                break;
            }
            case 4: {
                DecorationView decorationView = (DecorationView) target;
                decorationView.setVisibility(View.GONE);
                return;
            }
            case 5: {
                PointerOverlay overlay = (PointerOverlay) target;

                // The flag is raised before update is called, so update runs with it already set.
                overlay.needsUpdate = true;
                overlay.update();
                return;
            }
            case 6: {
                SelectionRuleWrapper wrapper = (SelectionRuleWrapper) target;
                ((SelectionCallback) wrapper.callback).content.refresh();
                return;
            }
            case 7: {
                ListRefresher refresher = (ListRefresher) target;
                refresher.refresh();
                return;
            }
            case 8: {
                MessagesHolder messagesHolder = (MessagesHolder) target;
                View view = messagesHolder.inputView;

                AndroidUtilities.showKeyboard(view);
                return;
            }
            case 9: {
                Runner runner = (Runner) target;
                runner.run();
                return;
            }
            case 10: {
                PlayerHolder playerHolder = (PlayerHolder) target;
                PlayerControls controls = playerHolder.controls;

                // When the controls are absent, this case does nothing.
                if (controls != null) {
                    controls.setState(3, true);
                }
                return;
            }
            case 11: {
                ImageHolder holder = (ImageHolder) target;

                holder.setImage(null);
                return;
            }
            case 12: {
                DrawableHolder holder = (DrawableHolder) target;
                holder.invalidateSelf();
                return;
            }
            case 13: {
                OverlayView overlay = (OverlayView) target;
                // Redraws only when the highlight actually turns off, and skips invalidation
                // otherwise.
                if (overlay.highlighted) {
                    overlay.highlighted = false;
                    overlay.invalidate();
                }
                return;
            }
            case 14: {
                MusicPlayerService service = (MusicPlayerService) target;
                service.stopSelf();
                return;
            }
            case 15: {
                Drawable2 drawable = (Drawable2) target;

                drawable.invalidateSelf();
                return;
            }
            case 16: {
                CallbackHolder2 holder = (CallbackHolder2) target;
                // The reference's get may return null, and in that case the whole bandwidth update
                // is skipped.
                Session2 session = (Session2) holder.listenerRef.get();

                if (session != null) {
                    // The network type is read before taking the state lock.
                    int networkType = holder.dispatcher.getNetworkType();

                    SessionState state = session.state;
                    // Every read and write of the state's fields below happens under its monitor,
                    // so it is ordered with any other code that locks the same object.
                    synchronized (state) {
                        int currentType = state.networkType;

                        // Proceeds only on a first reading (current type 0) or when resetting on a
                        // type change is enabled, and then only if the type changed or no country
                        // code is cached yet.
                        if ((currentType == 0 || state.resetOnNetworkTypeChange)
                                && (currentType != networkType || state.countryCode == null)) {
                            state.networkType = networkType;
                            // Types 0, 1 and 8 record the new type but leave the country, the
                            // estimate and the samples untouched.
                            if (networkType != 1 && networkType != 0 && networkType != 8) {
                                if (state.countryCode == null) {
                                    Context context = state.context;
                                    String platform = Util.DEVICE_DEBUG_INFO;
                                    TelephonyManager telephonyManager;

                                    String countryIso;
                                    // The country comes from the telephony network ISO when a
                                    // context and telephony service exist. An empty or missing
                                    // value falls back to the default locale's country, and either
                                    // result is normalized before it is cached.
                                    if (context != null && (telephonyManager = (TelephonyManager) context.getSystemService("phone")) != null) {
                                        countryIso = telephonyManager.getNetworkCountryIso();
                                    } else {
                                        countryIso = null;
                                    }
                                    if (!TextUtils.isEmpty(countryIso)) {
                                        countryIso = StringNormalizer.normalize(countryIso);
                                    } else {
                                        countryIso = StringNormalizer.normalize(Locale.getDefault().getCountry());
                                    }
                                    state.countryCode = countryIso;
                                }
                                // The new bitrate estimate is derived from the new network type
                                // alone.
                                state.bitrateEstimate = state.initialBitrateEstimate(networkType);
                                long now = SystemClock.elapsedRealtime();

                                int lastInterval = 0;
                                // The elapsed interval is measured only while streams are active,
                                // and otherwise 0 is reported.
                                if (state.streamCount > 0) {
                                    lastInterval = (int)(now - state.sampleStartTime);
                                }

                                // The pending sample is reported with the new estimate before the
                                // counters are zeroed, so its bytes reach the notification before
                                // they are discarded.
                                state.notifyBandwidthSample(state.sampleBytesTransferred, lastInterval, state.bitrateEstimate);
                                state.sampleStartTime = now;
                                state.sampleBytesTransferred = 0L;
                                state.totalElapsedTime = 0L;
                                state.totalBytesTransferred = 0L;
                                // The sample buffer is emptied, and its index, weight and sort
                                // order are set back to their starting values, sort order -1
                                // included.
                                EventBuffer buffer2 = state.samples;
                                buffer2.entries.clear();
                                buffer2.sortOrder = -1;
                                buffer2.nextIndex = 0;
                                buffer2.totalWeight = 0;
                            }
                        }
                    }
                }
                return;
            }
            case 17: {
                MultiListener listener = (MultiListener) target;
                // The listener's target field holds the chat item whose input field gets the
                // keyboard.
                ChatItem2 item = (ChatItem2) listener.target;
                View view = item.inputField;

                AndroidUtilities.showKeyboard(view);
                return;
            }
            case 18: {
                ViewGroup group = (ViewGroup) target;
                group.setVisibility(View.GONE);
                return;
            }
            case 19: {
                DrawableView drawableView = (DrawableView) target;
                drawableView.jumpDrawablesToCurrentState();
                return;
            }
            case 20: {
                Bundle bundle = (Bundle) target;
                Context context = ApplicationLoader.applicationContext;
                try {
                    ContentResolver contentResolver = context.getContentResolver();
                    // Passes the bundle to a launcher badge content provider through
                    // ContentResolver.call, with a null argument string. Any exception, such as
                    // one from a provider that is missing, is logged and ignored.
                    Uri uri = Uri.parse("content://com.huawei.android.launcher.settings/badge/");
                    String huaweiCallingPackage = null;
                    String huaweiArgsChangeBadge = "change_badge";
                    contentResolver.call(uri, huaweiArgsChangeBadge, huaweiCallingPackage, bundle);
                } catch (Exception error) {
                    Logger2.error(error);
                }
                return;
            }
            case 21:
                NotificationsSettingsActivity activity = (NotificationsSettingsActivity) target;
                activity.refresh();
                return;
            case 22: {
                UserHolder holder = (UserHolder) target;
                // Posts to the notification center for the holder's account, not the global one.
                NotificationCenter center = NotificationCenter.getInstance(holder.account);

                int clientUserChanged = NotificationCenter.accountEventId;
                center.postNotification(43);
                return;
            }
            case 23: {
                OldVideoPlayerRewinder rewinder = (OldVideoPlayerRewinder) target;
                OldVideoPlayerRewinder.rewindStep(rewinder);
                return;
            }
            case 24: {
                DelayedActionRunnable4 delayedAction = (DelayedActionRunnable4) target;
                delayedAction.run();
                return;
            }
            case 25: {
                ViewHolderHost host = (ViewHolderHost) target;
                View view = host.focusView;

                // Focus is requested before the keyboard is shown, so the keyboard opens for this
                // view.
                view.requestFocus();
                AndroidUtilities.showKeyboard(view);
                break;
            }
            case 26: {
                TimerState state = (TimerState) target;

                // timeoutTask is cleared first, because this run is that timeout firing.
                state.timeoutTask = null;
                boolean precondition;
                // Only phase 1 passes the check, and any other phase gives the check false.
                switch (state.phase) {
                    case 1:
                        precondition = true;
                        break;
                    default:
                        precondition = false;
                        break;
                }
                Preconditions6.checkState(precondition, "Timer should be canceled if we transitioned to a different state.");

                Locale locale = Locale.ENGLISH;
                String format = "Backend didn't respond within 10 seconds\n";

                state.log(format);
                // After logging the message, the state moves to phase 3.
                state.transitionTo(3);
                return;
            }
            case 27: {
                BusinessHoursFragment fragment = (BusinessHoursFragment) target;

                fragment.parent.actionBar.refresh(true);
                fragment.updateDoneButton(true);
                break;
            }
            case 28: {
                Updater updater = (Updater) target;

                updater.update();
                return;
            }
            default: {
                // Reached by every code not matched above. The fragment may be null, and then
                // nothing is refreshed.
                ModelHolder modelHolder = (ModelHolder) target;
                Fragment2 fragment2 = modelHolder.owner.fragment;

                if (fragment2 != null) {
                    fragment2.onRefresh();
                }
            }
        }
    }
}
