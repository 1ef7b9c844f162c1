/*
 * Runs one of many small deferred actions against the object in target, using the int argument,
 * when run() is invoked. The byte kind picks the branch. Each branch casts target to the type it
 * needs, so kind, target type and the meaning of argument must agree when the instance is built.
 * Most branches are one-shot forwards. Kind 6 schedules a fresh instance of itself through
 * AndroidUtilities.runOnUIThread while a press lasts. Kind 2 runs a blocking dictation loop that
 * polls audio and flags shared with the recording side. Kinds 27, 28 and the default branch
 * replace or read rows in a per-account SQLite store.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.HapticFeedbackConstants;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.telegram.SQLite.SQLiteCursor;
import org.telegram.SQLite.SQLiteDatabase;
import org.telegram.SQLite.SQLitePreparedStatement;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.FilesMigrationService;
import org.telegram.messenger.Intro;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.voip.VoIPService;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.NativeByteBuffer;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.ui.Dictation.DictationAsr;
import org.telegram.ui.LaunchActivity;

/**
 * All three fields are final and set once in a constructor, so an instance can be queued or
 * delayed and run later with no further setup.
 */
public final class DispatchTask4 implements Runnable
{
    /**
     * Values 0 to 28 have their own cases; every other value, negative ones included, falls to the
     * default branch that loads browser settings.
     */
    public final byte kind;
    /**
     * Its meaning depends on kind. It is an account index in 13, 15, 27, 28 and the default
     * branch, and a byte offset into recorded audio in 2. In 6 it is a delay in milliseconds, in
     * 20 a request token, and in 22 and 25 an array index.
     */
    public final int argument;
    /**
     * A target whose type does not match the kind fails with ClassCastException when run() reaches
     * the cast; kinds 27 and 28 accept null.
     */
    public final Object target;

    /**
     * Both constructors store the same three values and differ only in parameter order, so callers
     * may pass the int or the target first.
     */
    public DispatchTask4(int argument, Object target, byte kind) {
        this.kind = kind; this.argument = argument; this.target = target;
    }

    public DispatchTask4(Object target, int argument, byte kind) {
        this.kind = kind; this.target = target; this.argument = argument;
    }
    

    @Override
    public final void run() {
        // Branches ending in return and branches ending in break behave the same, since nothing
        // follows the switch.
        switch (this.kind) {
        
            // Kinds 0, 1, 3, 5, 11, 12 and 26 only pass argument on to a single method of target.
            case 0: {
                ((ItemTarget) this.target).onItemChanged(this.argument);
                break;
            }
            case 1: {
                ((ValueTarget) this.target).onValueChanged(this.argument);
                break;
            }
            // ── 2 — dictation recognition ──
            case 2: {
                final DictationSession session = (DictationSession) this.target;
                final int startOffset = this.argument;
                // The code counts 32 bytes per millisecond: two-byte samples at 16 samples per ms,
                // as the later samples / 16 shows. A startOffset of 64000 gives audioFromMs 2000,
                // and the value is also stored on the session.
                final int audioFromMs = session.audioMs = startOffset / 32;
                // Words already held in wordsBuffer are announced with a null result before a new
                // pass begins.
                if (session.wordsBuffer.length() > 0) session.notifyResult(null);
                final long ctx = DictationAsr.i(session.engine);
                // When DictationAsr.i returns zero, the session gets its final result at once and
                // no audio is read.
                if (ctx == 0) {
                    session.notifyResult(session.finalResult);
                    break;
                }
                DictationAsr.Z();
                // The streaming flag is read under audio.lock and copied to a local, so the branch
                // taken below stays fixed even if the flag changes later.
                final boolean streaming; synchronized (session.audio.lock) { streaming = session.audio.streaming; }
                if (streaming) {
                    final long t0 = SystemClock.elapsedRealtime();
                    // Takes every byte recorded so far from startOffset in one slice and records
                    // its end as readPosition; audio that arrives later is not decoded in this
                    // branch.
                    final byte[] pcm = session.audio.slice(startOffset, session.audio.length());
                    session.readPosition = startOffset + pcm.length;
                    // Fewer than two bytes hold no complete sample, so decoding is skipped and
                    // only the wait-and-finish steps run.
                    if (pcm.length >= 2) {
                        final int samples = pcm.length / 2;
                        final float[] f = new float[samples];
                        for (int i = 0; i < samples; i++) {
                            // Each sample is two bytes, low byte first. The low byte is masked to
                            // 0..255, the high byte keeps its sign through the shift, and the
                            // short is scaled into [-1, 1). Bytes 0x00,0x80 give -32768, which is
                            // -1.0; bytes 0xFF,0x7F give 32767, just under 1.0. An odd trailing
                            // byte is dropped by the division above.
                            f[i] = (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8)) / 32768f;
                        }
                        final long s = DictationAsr.b(ctx, f,
                                session.engine.getLanguage(session.sessionId),
                                DictationAsr.D() ? 4 : 2);
                        try {
                            if (s != 0) {
                                String json;
                                // Strings are pulled until DictationAsr.c returns null or the
                                // session is cancelled. Each string is parsed as a JSON array and
                                // merged into wordsBuffer, and listeners are notified once per
                                // string.
                                while (!session.cancelled && (json = DictationAsr.c(s)) != null) {
                                    try {
                                        DictationAsr.n(session.wordsBuffer, new JSONArray(json), null, 0);
                                    } catch (final Exception e) {
                                        // A string that fails to parse is logged by its length and
                                        // exception class only, and notifyResult below still runs
                                        // for it.
                                        FileLog.w("Dictation: tinyasr: unreadable words ("
                                                + json.length() + " chars): " + e.getClass().getSimpleName());
                                    }
                                    session.notifyResult(null);
                                }
                                // samples / 16 uses the same ratio as audioFromMs, so 48000
                                // samples are logged as 3000 ms.
                                FileLog.debug("Dictation: tinyasr: file pass in " + session.sessionId + ", "
                                        + samples / 16 + " ms of audio in "
                                        + (SystemClock.elapsedRealtime() - t0) + " ms");
                            }
                        } finally {
                            // Runs on every exit, including an exception from parsing or
                            // notifying. The handle is released only if one was obtained. The
                            // session is then polled every 10 ms, so the final result goes out
                            // only after recording is done, the session is cancelled or the thread
                            // is interrupted.
                            if (s != 0) DictationAsr.a(s);
                            DictationAsr.d0(session.engine);
                            try {
                                while (!session.recordingDone && !session.cancelled) Thread.sleep(10);
                            } catch (final InterruptedException ignored) {}
                            session.notifyResult(session.finalResult);
                        }
                    } else {
                        // Same closing steps as the finally block above, for a slice too short to
                        // decode.
                        DictationAsr.d0(session.engine);
                        try {
                            while (!session.recordingDone && !session.cancelled) Thread.sleep(10);
                        } catch (final InterruptedException ignored) {}
                        session.notifyResult(session.finalResult);
                    }
                } else {
                    final String language = session.engine.getLanguage(session.sessionId);
                    // The first comma-separated entry of the language string becomes the hint:
                    // "en,de" gives "en", and a string without commas is used whole.
                    final String hintLang = language.split(",")[0];
                    final long promptId = DictationAsr.f(ctx, language, hintLang,
                            DictationAsr.D() ? 4 : 2, !DictationAsr.D());
                    FileLog.debug("Dictation: tinyasr: session " + session.engine.engineName
                            + " in " + language + " (from " + hintLang + "), audio from "
                            + audioFromMs + " ms");
                    final long t0 = SystemClock.elapsedRealtime();
                    int readPosition = startOffset;
                    long busyMs = 0;
                    try {
                        while (!session.cancelled) {
                            // recordingDone is read before the available count so that audio
                            // appended just before recording ended is not lost. Once the flag is
                            // seen as true, later iterations still drain the remaining bytes
                            // before the finished branch can be taken.
                            final boolean finished = session.recordingDone;
                            final int available = session.audio.length() - readPosition;
                            if (available >= 2) {
                                // Chunks are at most 10240 bytes, which is 320 ms by the ratio
                                // above, and always even. With 10241 bytes available the code
                                // takes 10240; with 7 it takes 6 and leaves the odd byte for a
                                // later pass.
                                final int take = Math.min(10240,
                                        available & ~1); // whole samples only
                                final byte[] pcm = session.audio.slice(readPosition,
                                        readPosition + take);
                                final long t = SystemClock.elapsedRealtime();
                                final String delta = DictationAsr.g(promptId, pcm, 0, pcm.length);
                                // busyMs counts only time spent inside DictationAsr.g, while t0
                                // measures wall time for the whole loop, so the logs show both.
                                busyMs += SystemClock.elapsedRealtime() - t;
                                readPosition += take;
                                // The local position is published to session.readPosition after
                                // each chunk; the loop itself reads only the local.
                                session.readPosition = readPosition;
                                // Each chunk's returned text goes to emit at once, so partial text
                                // reaches the session while recording continues.
                                session.emit(delta);
                            } else if (finished) {
                                // Reached only when recording is done and fewer than two bytes
                                // remain; the text from DictationAsr.d is emitted before the loop
                                // ends.
                                session.emit(DictationAsr.d(promptId));
                                FileLog.debug("Dictation: tinyasr: finished, "
                                        + (readPosition - startOffset) / 32 + " ms of audio, "
                                        + busyMs + " ms busy, "
                                        + (SystemClock.elapsedRealtime() - t0) + " ms in all");
                                break;
                            } else {
                                // With no complete sample yet and recording still running, the
                                // loop polls every 40 ms; an interrupt during the sleep ends the
                                // loop through the catch below.
                                Thread.sleep(40);
                            }
                        }
                    } catch (final InterruptedException ignored) {
                        // stop reading on interrupt
                    } finally {
                        // The cancel log appears only when the loop ended by cancellation; the two
                        // release calls below run on every exit.
                        if (session.cancelled) {
                            FileLog.debug("Dictation: tinyasr: cancelled, "
                                    + (readPosition - startOffset) / 32 + " ms of audio, "
                                    + busyMs + " ms busy, "
                                    + (SystemClock.elapsedRealtime() - t0) + " ms in all");
                        }
                        DictationAsr.e(promptId);
                        DictationAsr.d0(session.engine);
                    }
                    // The final result is sent after cleanup, including after an interrupt or a
                    // cancel.
                    session.notifyResult(session.finalResult);
                }
                break;
            }
            case 3: {
                ((CompletionCallback2) this.target).complete(this.argument);
                break;
            }
            case 4: {
                final CompletionCallback callback = (CompletionCallback) this.target;
                final int value = this.argument;
                callback.onResult(null, 0L, value);
                break;
            }
            case 5: {
                ((ActionTarget) this.target).onAction(this.argument);
                break;
            }
            // ── 6 — repeat while pressed, 100 ms sooner each time, never under 50 ms ──
            case 6: {
                // The chain continues only while host.pressed stays true; once it is false,
                // nothing is scheduled again.
                final PendingHost host = (PendingHost) this.target;
                final int interval = this.argument;
                if (host.pressed) {
                    final ProgressAnimator anim = host.progressAnimator;
                    // The haptic tick fires only while the progress animator runs and haptics are
                    // not disabled. Any exception from it is swallowed so the next repeat is still
                    // scheduled.
                    if (anim != null && anim.isRunning()) {
                        try {
                            if (!PreferencesHolder.hapticsDisabled) {
                                host.feedbackView.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
                            }
                        } catch (Exception ignore) {
                        }
                    }
                    host.repeated = true;
                    // Starting from 400 ms the delays go 300, 200, 100 and then stay at 50; a
                    // start of 120 goes straight to 50.
                    final int next = Math.max(50, interval - 100);
                    AndroidUtilities.runOnUIThread(new DispatchTask4(host, next, (byte) 6), (long) next);
                }
                break;
            }
            // ── 7 — mark pressed, give haptic feedback and start the press animation ──
            case 7: {
                final SwipeView view = (SwipeView) this.target;
                // The index and the pressed flag are stored before any animation starts.
                view.pressedIndex = this.argument;
                view.pressed = true;
                // A failing haptic call is ignored so the animation below still starts.
                try { view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP, 2); } catch (Exception ignore) { }

                // The press and release animators are both cancelled first, so only the new 150 ms
                // press animation drives the view; the new animator is stored in pressAnimator
                // before its listeners are attached.
                if (view.pressAnimator != null) view.pressAnimator.cancel();
                if (view.releaseAnimator != null) view.releaseAnimator.cancel();
                (view.pressAnimator = ValueAnimator.ofFloat(0, 1).setDuration(150)).setInterpolator(Interpolators.decelerate);
                view.pressAnimator.addUpdateListener(new ValueUpdateListener(view, (byte) 5));
                view.pressAnimator.addListener(new AnimationEndListener(view, (byte) 2));
                view.pressAnimator.start();
                break;
            }
            case 8: {
                final CallSession session = (CallSession) this.target;
                final int callId = this.argument;
                final CallRequestQueue requests = session.requests;
                // The same extractor context is passed both to enqueue and to the RequestTask, and
                // callId travels inside a RequestTask of kind 15 queued under code 1034.
                final ExtractorContext extractor = requests.currentContext();
                requests.enqueue(extractor, 1034, new RequestTask(extractor, callId, (byte) 15));
                break;
            }
            case 9: {
                final PageHeightListener listener = (PageHeightListener) this.target;
                // The height is forwarded to the listener's sink, cast to HeightSink, together
                // with the listener's owner and item list.
                final int height = this.argument;
                ((HeightSink) listener.sink).onHeight(listener.owner, height, (ArrayList) listener.items);
                break;
            }
            // ── 10 — update migration progress notification ────────────────────
            case 10: {
                final FilesMigrationService service = (FilesMigrationService) this.target;
                final int progress = this.argument;
                NotificationChannels.prepare();
                // The content text reads progress over service.a_2, such as "3/10", and the same
                // pair sets a determinate progress bar; auto-cancel is off.
                Notification notification = NotificationBuilders.create(service, ChannelIds.DEFAULT)
                        .setContentTitle(LocaleController.getString(2131747032, null))
                        .setContentText(progress + "/" + service.a_2)
                        .setSmallIcon(2131232838)
                        .setAutoCancel(false)
                        .setProgress(service.a_2, progress, false)
                        .build();
                final NotificationManager notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
                // Posting with the fixed id 301 replaces the earlier notification with that id, so
                // repeated calls update one notification instead of adding more.
                notificationManager.notify(301, notification);
                break;
            }
            // ── case 11: scroll a list horizontally by the given offset ──────────────────────
            case 11: ((ScrollTarget) this.target).smoothScrollBy(this.argument, 0); return;
            case 12: ((BoundsTarget) this.target).setProgress(this.argument, true); return;
            // ── 13 — register a wallet observer and load wallet data ─────────
            case 13: {
                final int currentAccount = this.argument;
                final WalletScreen wallet = (WalletScreen) this.target;
                final org.telegram.ui.Wallet.c walletState = org.telegram.ui.Wallet.c.D(currentAccount);
                final NotificationCenter center = NotificationCenter.getInstance(currentAccount);
                // The observer is registered for notification id 256 and is also scheduled to run
                // once after 10000 ms.
                final WalletObserver observer = new WalletObserver(center, wallet, walletState);
                center.addObserver(observer, 256);
                AndroidUtilities.runOnUIThread(observer, 10000L);

                // l0 runs only when e is null and C is negative; j0 and observer.update run on
                // every call.
                if (walletState.e == null && (walletState.C < 0)) walletState.l0();
                walletState.j0();
                observer.update();
                break;
            }
            // ── 14 — drop an account; clean up once none is left ──────────────
            case 14: {
                final org.telegram.ui.Wallet.c walletState = (org.telegram.ui.Wallet.c) this.target;
                // d0 runs only when G is empty after the removal.
                walletState.G.remove(this.argument);
                if (walletState.G.isEmpty()) walletState.d0();
                break;
            }
            // ── 15 — remove a wallet listener ─────────────────────────────────
            case 15: {
                final WalletLoadListener listener = (WalletLoadListener) this.target;
                // Uses the same notification id 256 that kind 13 registers with, on the account
                // given by argument.
                NotificationCenter.getInstance(this.argument).removeObserver(listener, 256);
                break;
            }
            // ── 16 — set audio output and show its icon ───────────────────────
            case 16: {
                final AudioRouteHolder holder = (AudioRouteHolder) this.target;
                final int audioType = this.argument;
                final AudioRouteView audioRouteView = holder.routeView;
                final VoIPService service = VoIPService.getSharedInstance();
                // The output switch and the stored audioOutput change only when a shared VoIP
                // service exists; the snackbar below is shown either way.
                if (service != null) {
                    service.setAudioOutput(audioType);
                    audioRouteView.audioOutput = audioType;
                }
                final SnackbarBuilder snackbarBuilder = new SnackbarBuilder(audioRouteView.container, new Background());
                final Resources resources = audioRouteView.getContext().getResources();
                final int iconRes;
                // Outputs 2 and 0 each have a fixed icon. Any other value picks between two icons
                // by whether a headset is plugged, checked on a fresh getSharedInstance call.
                if (audioType == 2) {
                    iconRes = 2131232785;
                } else if (audioType == 0) {
                    iconRes = 2131232790;
                } else {
                    final VoIPService current = VoIPService.getSharedInstance();
                    iconRes = (current != null && current.isHeadsetPlugged()) ? 2131232786 : 2131232788;
                }
                // mutate() gives this drawable its own state, so changes made while showing it do
                // not affect other users of the same resource.
                final Drawable mutate = resources.getDrawable(iconRes).mutate();
                snackbarBuilder.setIcon(mutate, AudioRouteView.audioOutputName(audioType))
                        .show(audioRouteView.snackbarParent());
                break;
            }
            // ── 17 — fade in list items from the given adapter position ───────
            case 17:
                final ListAnimator listAnimator = (ListAnimator) this.target;
                final AnimatorSet animatorSet = new AnimatorSet();
                // Only children currently attached to the list are visited.
                final int childCount = listAnimator.listView.getChildCount();
                final int fromPosition = this.argument;
                for (int i = 0; i < childCount; ++i) {
                    final View child = listAnimator.listView.getChildAt(i);
                    final int position = listAnimator.listView.getChildAdapterPosition(child);
                    // Children at or after fromPosition are hidden at once and faded back in over
                    // 200 ms; earlier children are left untouched.
                    if (position >= fromPosition) {
                        child.setAlpha(0.0f);
                        final float top = Math.min(listAnimator.listView.getMeasuredHeight(), Math.max(0, child.getTop()));
                        // The delay grows from 0 to 100 ms with the child's top, which is clamped
                        // to the list height. With a height of 1000 and a top of 450 the delay is
                        // 45 ms. A zero height makes the division NaN, which casts to 0.
                        final int startDelay = (int)(top / listAnimator.listView.getMeasuredHeight() * 100.0f);
                        final ObjectAnimator animator = ObjectAnimator.ofFloat(child, View.ALPHA, 0.0f, 1.0f);
                        animator.setStartDelay((long)startDelay);
                        animator.setDuration(200L);
                        // playTogether adds each animator to the set, and the single start() below
                        // launches them all, each after its own delay.
                        animatorSet.playTogether(animator);
                    }
                }
                animatorSet.start();
                return;
            case 18: {
                final IntroPage page = (IntroPage) this.target;
                final int accountId = this.argument;
                // Icon and text are each set and then applied, in that order, before Intro.a
                // receives the account id.
                page.setIcon(2131231716, 17, accountId, true);
                page.applyIcon();
                page.setText(23, page.text, true);
                page.applyText();
                Intro.a(accountId);
                break;
            }
            case 19: {
                final AccountScreen screen = (AccountScreen) this.target;
                final int accountIndex = this.argument;
                final ProfileRef profileRef = screen.profile;
                // The profile is opened first, then its data is requested from AccountRegistry for
                // the account index, using the same ProfileRef id.
                screen.openProfile(profileRef, null);
                AccountRegistry.getInstance(accountIndex).load(profileRef.id);
                break;
            }
            // ── 20 — cancel a pending ConnectionsManager request ──────────────────────────────
            case 20: {
                final LaunchActivity activity = (LaunchActivity) this.target;
                final int requestToken = this.argument;
                ConnectionsManager.getInstance(activity.f0).cancelRequest(requestToken, true);
                break;
            }
            // ── 21 — release a target and the references held for it ─────────────────────────
            case 21: {
                final RequestBinder requestBinder = (RequestBinder) this.target;
                final int targetId = this.argument;
                final TargetStore store = (TargetStore) requestBinder.store;
                final SparseArray targets = (SparseArray) requestBinder.targets;
                final TargetEntry targetEntry = (TargetEntry) targets.get(targetId);
                // A missing entry for targetId is reported through Checks.check with the id in the
                // message.
                Checks.check(targetEntry != null, "Tried to release nonexistent target: %s", targetId);
                final Iterator iterator = ((ResourceHolder) requestBinder.references).referencesFor(targetId).iterator();
                // hasNext is asked of the wrapper's inner iterator while next comes from the
                // wrapper, so each reference held for the target is removed through the store's
                // delegate in turn.
                while (((Iterator) ((IteratorWrapper) iterator).inner).hasNext()) {
                    final DocumentRef ref = (DocumentRef) ((IteratorWrapper) iterator).next();
                    final TargetDelegate delegate = store.delegate();
                    delegate.removeReference(ref);
                }
                final TargetDelegate delegate = store.delegate();
                // Only after the references are gone is the entry copied with the delegate's
                // current sequence number and written to the target cache. It is then dropped from
                // both lookups: targets by id and targetIds by the entry's target.
                final TargetEntry released = targetEntry.withSequenceNumber(delegate.currentSequenceNumber());
                ((TargetStore) delegate.store).targetCache.update(released);
                targets.remove(targetId);
                ((HashMap) requestBinder.targetIds).remove(targetEntry.target);
                break;
            }
            // Fills the segment at index argument to 1.0; an index outside segments throws
            // ArrayIndexOutOfBoundsException.
            case 22:
                ((SegmentHost) this.target).bar.segments[this.argument].setProgress(1.0f);
                return;
            // ── case 23: MediaController audio focus change handler ──────────────────────────
            case 23: {
                final int focusChange = this.argument;
                final MediaController controller = (MediaController) this.target;
                // The values match Android's audio focus constants: -1 a lasting loss, 1 a gain,
                // -3 a short loss that allows ducking, and -2 a short loss. Any other value skips
                // every branch but still reaches q0.
                if (focusChange == -1) {
                    // U is called under the same H and G test as in the -2 branch, but this branch
                    // does not set p0.
                    if (controller.H(controller.L0) && !controller.G()) {
                        controller.U(controller.L0, true);
                    }
                    controller.l0 = 0;
                    controller.o0 = 0;
                }
                else if (focusChange == 1) {
                    controller.o0 = 2;
                    // Only the -2 branch sets p0. A gain clears it and calls V only when the H and
                    // G checks pass at that moment.
                    if (controller.p0) {
                        controller.p0 = false;
                        if (controller.H(controller.L0) && controller.G()) {
                            controller.V(controller.L0);
                        }
                    }
                }
                else if (focusChange == -3) {
                    controller.o0 = 1;
                }
                else if (focusChange == -2) {
                    controller.o0 = 0;
                    if (controller.H(controller.L0) && !controller.G()) {
                        controller.U(controller.L0, true);
                        controller.p0 = true;
                    }
                }
                // q0 runs after every focus value, listed or not.
                controller.q0();
                return;
            }
            case 24: {
                final MediaFocusHolder holder = (MediaFocusHolder) this.target;
                final int focusType = this.argument;
                final MediaController controller = holder.controller;
                if (focusType == 1) {
                    if (controller.H(controller.L0) && !controller.G()) {
                        controller.U(controller.L0, true);
                    }
                    else if (controller.I()) {
                        controller.G0(2, 0, false, false);
                    }
                    final ActiveChat chat = ActiveChat.current;
                    if (chat != null) {
                        final KeyboardStateTask keyboardState = chat.keyboardState;
                        // The keyboard steps run only when keyboardState exists and is shown, in
                        // the order dismissInput, close, then hide the panel.
                        if (keyboardState != null && keyboardState.shown) {
                            keyboardState.inputView.dismissInput();
                            keyboardState.close();
                            keyboardState.panel.hide(true, true);
                        }
                    }
                    controller.n0 = true;
                }
                else if (focusType == 0) {
                    controller.n0 = false;
                }
                else if (focusType == 2) {
                    final ActiveChat chat = ActiveChat.current;
                    if (chat != null) {
                        final KeyboardStateTask keyboardState = chat.keyboardState;
                        if (keyboardState != null && keyboardState.shown) {
                            keyboardState.inputView.dismissInput();
                            keyboardState.close();
                            keyboardState.panel.hide(true, true);
                        }
                    }
                    controller.n0 = true;
                }
                return;
            }
            // ── 25 — mark the slot ready and run its pending callback ─────────
            case 25: {
                final AccountHost host = (AccountHost) this.target;
                final int index = this.argument;
                // The slot is switched from pending to ready before its callback runs, so the
                // callback already sees the slot as ready.
                host.pending[index] = false;
                host.ready[index] = true;
                final Runnable[] callbacks = host.readyCallbacks;
                final Runnable runnable = callbacks[index];
                if (runnable != null) {
                    // The callback runs once and its slot is then cleared; if it throws, the slot
                    // keeps it because the clear comes after the call.
                    runnable.run();
                    callbacks[index] = null;
                    return;
                }
                return;
            }
            case 26: {
                final SettingsHost settingsHost = (SettingsHost) this.target;
                final int sortMode = this.argument;
                settingsHost.parent.list.setSortMode(sortMode);
                return;
            }
            // ── 27 — replace the cached app config ────────────────────────────
            case 27: {
                final TLRPC.TL_help_appConfig config = (TLRPC.TL_help_appConfig) this.target;
                try {
                    // argument picks the account whose store is used; with no open database,
                    // nothing is written.
                    final SQLiteDatabase database = BotResultsStore.getInstance(this.argument).database;
                    if (database != null) {
                        // The table is emptied first, so a null config leaves it empty and a
                        // non-null one leaves only the new row.
                        database.executeFast("DELETE FROM app_config").stepThis().dispose();
                        if (config != null) {
                            final SQLitePreparedStatement state = database.executeFast("INSERT INTO app_config VALUES(?)");
                            // The config is serialized into a buffer sized by getObjectSize and
                            // bound as the single column. The buffer is handed back through reuse
                            // only after step has written the row.
                            state.requery();
                            final NativeByteBuffer data = new NativeByteBuffer(config.getObjectSize());
                            config.serializeToStream(data);
                            state.bindByteBuffer(1, data);
                            state.step();
                            data.reuse();
                            state.dispose();
                        }
                    }
                } catch (Exception e) {
                    // Any failure is logged and swallowed; a failure after the delete leaves the
                    // table empty.
                    FileLog.error(e);
                }
                break;
            }
            // ── 28 — replace the cached available effects ─────────────────────
            case 28: {
                final TLRPC.messages_AvailableEffects effects = (TLRPC.messages_AvailableEffects) this.target;
                try {
                    final SQLiteDatabase database = BotResultsStore.getInstance(this.argument).database;
                    if (database != null) {
                        // Same delete-then-insert steps as kind 27, on the effects table with the
                        // serialized effects object.
                        database.executeFast("DELETE FROM effects").stepThis().dispose();
                        if (effects != null) {
                            final SQLitePreparedStatement state = database.executeFast("INSERT INTO effects VALUES(?)");
                            state.requery();
                            final NativeByteBuffer data = new NativeByteBuffer(effects.getObjectSize());
                            effects.serializeToStream(data);
                            state.bindByteBuffer(1, data);
                            state.step();
                            data.reuse();
                            state.dispose();
                        }
                    }
                } catch (Exception e) {
                    FileLog.error(e);
                }
                break;
            }
            // ── load cached web browser settings ──────────────────────────────
            default: {
                // Serves every kind without its own case; argument is the account whose store is
                // read.
                final int account = this.argument;
                final RequestCallback2 callback = (RequestCallback2) this.target;
                SQLiteCursor cursor = null;
                try {
                    final SQLiteDatabase database = BotResultsStore.getInstance(account).database;
                    // With no database the method returns without calling the callback; every
                    // other path ends with an onSettings call.
                    if (database == null) {
                        return;
                    }
                    cursor = database.queryFinalized("SELECT data FROM web_browser_settings");
                    TL_account.WebBrowserSettings settings = null;
                    // Only the first row is read, decoded by cursor.tlObjectValue through a
                    // SettingsFactory of kind 22.
                    if (cursor.next()) {
                        settings = (TL_account.WebBrowserSettings) cursor.tlObjectValue(0, new SettingsFactory((byte) 22), true);
                    }
                    // Only a TL_webBrowserSettings is passed on, with its hash; no row or another
                    // subtype gives hash 0 and null.
                    if (settings instanceof TL_account.TL_webBrowserSettings) {
                        final TL_account.TL_webBrowserSettings webBrowserSettings = (TL_account.TL_webBrowserSettings) settings;
                        callback.onSettings(webBrowserSettings.hash, webBrowserSettings);
                    }
                    else {
                        callback.onSettings(0L, null);
                    }
                    return;
                } catch (Exception e) {
                    // Errors are logged and answered with hash 0 and null, just like a missing
                    // row.
                    FileLog.error(e);
                    callback.onSettings(0L, null);
                    return;
                } finally {
                    // Once opened, the cursor is disposed on every exit, including the returns
                    // above.
                    if (cursor != null) {
                        cursor.dispose();
                    }
                }
            }
        }
    }
}
