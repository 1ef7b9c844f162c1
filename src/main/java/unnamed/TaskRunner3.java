/*
 * Deferred actions for many unrelated objects are packed into one Runnable, chosen by a mode byte
 * fixed at construction. run casts target to the type its mode expects, so pairing a mode with the
 * wrong target type fails with ClassCastException only when the task runs. Modes 0 to 28 each have
 * a case and any other byte falls to the default, giving thirty branches. Most branches make one
 * call on the target; the longer ones parse saved translation settings, write pending keys,
 * rebuild a video player, tear down a call overlay and apply batched chip-view changes. Mode 24
 * posts a fresh mode-24 task to itself on the UI thread.
 */
package unnamed;

import android.net.Uri;
import android.transition.TransitionManager;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.video.VideoFramesRewinder;
import org.telegram.messenger.voip.VoIPPendingCall;
import org.telegram.messenger.voip.VoIPService;
import org.telegram.messenger.voip.VoipAudioManager;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.VoIPFeedbackActivity;
import org.telegram.ui.VoIPPermissionActivity;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoFileRenderer;

// Runs one of several deferred actions on the target, selected by mode.
public final class TaskRunner3 implements java.lang.Runnable {
    /**
     * Receiver for the chosen action; its expected type depends on mode.
     */
    public final Object target;
    /**
     * Selects the branch in run; values outside 0 to 28 reach the default swap.
     */
    public final byte mode;

    /**
     * No validation: the mode/target pairing is checked only by the casts inside run.
     */
    public TaskRunner3(Object target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        byte mode = this.mode;
        Object target = this.target;
        Map map;
        switch (mode) {
            case 0: {
                HideableViewOwner this$0 = (HideableViewOwner) target;
                this$0.hideableView.setVisibility(View.GONE);
                break;
            }
            case 1: {
                ChatHolder2 this$0 = (ChatHolder2) target;
                this$0.parentFragment.presentFragment(new PresentedFragment());
                break;
            }
            case 2: {
                AutoTranslateManager this$0 = (AutoTranslateManager) target;
                MessagesController controller = this$0.messagesController;
                // Entries are separated by ';' and have the form id=from>to; a trailing '!' on to
                // marks the entry permanent. For example "42=en>de" puts 42 to "en" in
                // fromLanguages and 42 to "de" in toLanguages, and if isKnownLanguage("en") is
                // false it also sets translateEnabled for 42 to true and adds 42 to
                // pendingDialogs.
                String string = controller.preferences.getString("translating_dialog_languages2", null);
                if (string != null) {
                    String[] result = string.split(";");
                    for (int index = 0; index < result.length; index++) {
                        String[] result2 = result[index].split("=");
                        // Entries with no '=' or without exactly one '>' are skipped rather than
                        // failing.
                        if (result2.length >= 2) {
                            // This parse is outside any try, so a non-numeric id throws
                            // NumberFormatException out of run and the remaining entries are not
                            // read.
                            long value = Long.parseLong(result2[0]);
                            String[] result3 = result2[1].split(">");
                            if (result3.length == 2) {
                                String from = result3[0];
                                String to = result3[1];
                                boolean permanent = false;
                                if (to.length() > 0 && to.charAt(to.length() - 1) == '!') {
                                    // When to ends in '!', it is passed through
                                    // Interpolation2.trimString(1, 0, to) and the entry becomes
                                    // permanent, which stores translateEnabled as false below.
                                    to = Interpolation2.trimString(1, 0, to);
                                    permanent = true;
                                }
                                // The literal text "null" encodes an absent language on either
                                // side.
                                if ("null".equals(from)) {
                                    from = null;
                                }
                                if ("null".equals(to)) {
                                    to = null;
                                }
                                if (from != null) {
                                    this$0.fromLanguages.put(value, from);
                                    if (!this$0.isKnownLanguage(from)) {
                                        this$0.translateEnabled.put(value, !permanent);
                                        this$0.pendingDialogs.add(value);
                                    }
                                    // A target language is stored only for entries that also have
                                    // a source language.
                                    if (to != null) {
                                        this$0.toLanguages.put(value, to);
                                    }
                                }
                            }
                        }
                    }
                    // Sits inside the non-null check on the language string, so hidden dialogs are
                    // loaded only when that string exists.
                    Set<String> hiddenDialogs = controller.preferences.getStringSet("hidden_translation_at", null);
                    if (hiddenDialogs != null) {
                        Iterator<String> iterator = hiddenDialogs.iterator();
                        while (iterator.hasNext()) {
                            // Each id is parsed in its own try, so one bad value is logged and the
                            // rest are still loaded.
                            try {
                                this$0.hiddenTranslationDialogs.add(Long.parseLong(iterator.next()));
                            } catch (Exception exception) {
                                FileLog.logException(exception);
                            }
                        }
                    }
                }
                break;
            }
            case 3: {
                SheetHandleView this$0 = (SheetHandleView) target;
                this$0.requestLayout();
                break;
            }
            case 4: {
                UpdateScheduler this$0 = (UpdateScheduler) target;
                this$0.runScheduledUpdate();
                break;
            }
            case 5: {
                PendingActionQueue this$0 = (PendingActionQueue) target;
                PendingActionHost host = this$0.host;
                // A missing host makes this a no-op.
                if (host != null) {
                    host.runPending();
                }
                break;
            }
            case 6: {
                SpinnerDrawable this$0 = (SpinnerDrawable) target;
                this$0.invalidateSelf();
                break;
            }
            case 7: {
                DispatchHolder this$0 = (DispatchHolder) target;
                AnimatedElement anim = (AnimatedElement) this$0.secondary;
                anim.animate();
                break;
            }
            case 8: {
                ToStringHelper this$0 = (ToStringHelper) target;

                ((AtomicReference) this$0.pendingTask).set(null);
                // The mark is tested and cleared while holding the object's monitor, so code
                // synchronized on the same object cannot interleave between the test and the
                // reset; the stored map reference is kept while the mark is cleared.
                synchronized (this$0) {
                    if (((AtomicMarkableReference) this$0.keysMap).isMarked()) {
                        map = ((KeyValueMap) ((AtomicMarkableReference) this$0.keysMap).getReference()).asMap();
                        AtomicMarkableReference atomicReference = (AtomicMarkableReference) this$0.keysMap;
                        atomicReference.set((KeyValueMap) atomicReference.getReference(), false);
                    } else {
                        map = null;
                    }
                }
                // The storage write runs outside the lock and only when a marked snapshot was
                // taken.
                if (map != null) {
                    SessionMetadata metadata = (SessionMetadata) this$0.metadata;
                    EventsStorage storage = (EventsStorage) metadata.storage;
                    String sessionId = (String) metadata.sessionId;
                    storage.writeKeys(sessionId, map, this$0.internal);
                }
                break;
            }
            case 9: {
                RenderThreadOwner this$0 = (RenderThreadOwner) target;
                RenderThread thread = this$0.renderThread;
                if (thread != null) {
                    thread.finish(false, true, false);
                }
                break;
            }
            case 10: {
                VideoFileRenderer this$0 = (VideoFileRenderer) target;
                VideoFileRenderer.b(this$0);
                break;
            }
            case 11: {
                RefreshTarget this$0 = (RefreshTarget) target;
                this$0.refresh();
                break;
            }
            case 12: {
                VideoFramesRewinder this$0 = (VideoFramesRewinder) target;
                VideoFramesRewinder.b(this$0);
                break;
            }
            case 13: {
                AudioPlayer2 this$0 = (AudioPlayer2) target;
                Disposable2 player = this$0.player;
                if (player != null) {
                    TextureView surface = this$0.textureView;
                    // Runs the player's thread check before touching its texture view.
                    player.checkThread();
                    String videoType;
                    // detach the old texture view before attaching it again
                    if (surface != null && surface == player.textureView) {
                        player.checkThread();
                        player.removeSurfaceListeners();
                        player.setVideoOutput(null);
                        player.onSurfaceSizeChanged(0, 0);
                    }
                    // The current texture view is attached again even when it was just detached
                    // above.
                    this$0.player.setTextureView(this$0.textureView);
                    ArrayList playlist = this$0.playlistUris;
                    // A playlist takes precedence over the single video URI; with no playlist,
                    // mixedAudio chooses between preparing with a separate audio source and the
                    // video alone.
                    if (playlist != null) {
                        this$0.preparePlaylist(playlist, this$0.playlistTypes);
                    } else {
                        boolean mixedAudio = this$0.mixedAudio;
                        Uri videoUri = this$0.videoUri;
                        videoType = this$0.videoType;
                        if (mixedAudio) {
                            this$0.preparePlayerWithAudio(videoUri, videoType, this$0.audioUri, this$0.audioType);
                        } else {
                            this$0.preparePlayer(videoUri, videoType);
                        }
                    }
                    // Saved player state is restored only after the source has been prepared.
                    this$0.restorePlayerState();
                }
                break;
            }
            case 14: {
                StateHolder4 this$0 = (StateHolder4) target;
                AudioPlayer2 player = (AudioPlayer2) this$0.tag;
                // Passing null to removeCallbacksAndMessages removes every pending callback and
                // message on that handler before the controller is updated.
                player.handler.removeCallbacksAndMessages(null);
                player.controller.update(false, null);
                break;
            }
            case 15: {
                BusyFlagHolder this$0 = (BusyFlagHolder) target;
                this$0.busy = false;
                break;
            }
            case 16: {
                CallbackTarget this$0 = (CallbackTarget) target;
                this$0.onCallback();
                break;
            }
            case 17: {
                ClippingHost this$0 = (ClippingHost) target;
                // The progress is reset even when no clipping manager exists.
                this$0.progress = 0.0F;
                ClippingManager clippingManager = this$0.clippingManager;
                if (clippingManager != null) {
                    clippingManager.release();
                    // Nulling the field after release keeps a repeated run from releasing the same
                    // manager twice.
                    this$0.clippingManager = null;
                }
                break;
            }
            case 18: {
                TimeoutTarget this$0 = (TimeoutTarget) target;
                this$0.onTimeout();
                break;
            }
            case 19: {
                VoIPFeedbackActivity this$0 = (VoIPFeedbackActivity) target;
                this$0.finish();
                break;
            }
            case 20: {
                RendererCallbacks this$0 = (RendererCallbacks) target;
                this$0.renderer.requestRender();
                break;
            }
            case 21: {
                FrameRendererEvents this$0 = (FrameRendererEvents) target;
                this$0.renderer.requestRender();
                break;
            }
            case 22: {
                OverlayTransition this$0 = (OverlayTransition) target;
                CallOverlay rootOverlay = this$0.overlay;
                // Teardown order: detach the surface, swap sinks while a call service exists, set
                // the overlay corner radius, release the three renderers, reset the overlay state,
                // then clear the static instance and refresh.
                rootOverlay.surfaceController.detach();
                AppHolder.getActiveInstance();

                boolean alive = VoIPService.getSharedInstance() != null;

                // Sinks are swapped only while a call service instance exists.
                if (alive) {
                    VoIPService.getSharedInstance().swapSinks();
                }
                rootOverlay.overlayContainer.setCornerRadius(-1.0f);
                rootOverlay.callingUserView.renderer.release();
                rootOverlay.currentUserView.renderer.release();
                rootOverlay.previewRenderer.release();
                rootOverlay.resetState();
                rootOverlay.virtualAvatar.reset();
                AppHolder.sDisabled = false;
                rootOverlay.animating = false;
                // Clearing the static instance before refreshCallOverlay means the refresh no
                // longer sees this overlay as current.
                CallOverlay.currentInstance = null;
                CallOverlayController.refreshCallOverlay();
                break;
            }
            case 23: {
                AcceptCallAction this$0 = (AcceptCallAction) target;
                // With no shared call state, nothing is accepted and no video is requested.
                boolean alive = VoIPService.getSharedState() != null;

                if (alive) {
                    VoIPService.getSharedState().acceptIncomingCall();
                    // Video is requested only after the call has been accepted, and only if the
                    // fragment asked for video.
                    if (this$0.fragment.videoRequested) {
                        boolean alive2 = VoIPService.getSharedInstance() != null;

                        if (alive2) {
                            VoIPService.getSharedInstance().requestVideoCall(false);
                        }
                    }
                }
                break;
            }
            case 24: {
                ChipView2Layout this$0 = (ChipView2Layout) target;
                // Cleared on entry; it is set again below only when a batch was applied, so an
                // empty run leaves it false.
                this$0.scheduled = false;
                HashMap<String, ChipView2> chipsByTitle = this$0.chipsByTitle;
                ArrayList<ChipView2> viewsToAdd = this$0.pendingAdd;
                ArrayList<ChipView2> viewsToRemove = this$0.pendingRemove;
                if (!viewsToAdd.isEmpty() || !viewsToRemove.isEmpty()) {
                    if (this$0.getParent() != null) {
                        // The delayed transition is started only while the layout is attached to a
                        // parent.
                        TransitionManager.beginDelayedTransition(this$0, this$0.transition);
                    }
                    // a chip that is both added and removed cancels out
                    int a = 0;
                    // Example: pending add [A, B] and remove [B, C]; at a = 1, B matches remove
                    // index 0, both are dropped and a-- then a++ keeps a at 1, which now ends the
                    // loop, leaving add [A] and remove [C]. Only the first matching removal is
                    // cancelled for each added chip.
                    while (a < viewsToAdd.size()) {
                        ChipView2 view = viewsToAdd.get(a);
                        int b = 0;
                        while (true) {
                            if (b >= viewsToRemove.size()) {
                                break;
                            }
                            if (view.title.equals(viewsToRemove.get(b).title)) {
                                viewsToAdd.remove(a);
                                viewsToRemove.remove(b);
                                a--;
                                break;
                            }
                            b++;
                        }
                        a++;
                    }
                    for (a = 0; a < viewsToAdd.size(); a++) {
                        // The -2 width and height values are Android's WRAP_CONTENT.
                        this$0.addView(viewsToAdd.get(a), LayoutHelper.create(-2, -2, 1, 4, 0, 0, 4));
                    }
                    for (a = 0; a < viewsToRemove.size(); a++) {
                        this$0.removeView(viewsToRemove.get(a));
                    }

                    // The title map is rebuilt from the actual children, which must all be
                    // ChipView2 or the cast fails; a later child with a duplicate title replaces
                    // the earlier one.
                    chipsByTitle.clear();
                    for (a = 0; a < this$0.getChildCount(); a++) {
                        ChipView2 view = (ChipView2) this$0.getChildAt(a);
                        chipsByTitle.put(view.title, view);
                    }
                    viewsToAdd.clear();
                    viewsToRemove.clear();
                    this$0.scheduled = true;
                    // Reposts this same mode 700 ms later with scheduled set to true; that run
                    // clears the flag and applies any batch queued in the meantime.
                    AndroidUtilities.runOnUIThread(new TaskRunner3(this$0, (byte) 24), 700L);
                    // onUpdate is optional and runs only when a batch was applied.
                    if (this$0.onUpdate != null) {
                        this$0.onUpdate.run();
                    }
                }
                break;
            }
            case 25: {
                VoIPPendingCall this$0 = (VoIPPendingCall) target;
                VoIPPendingCall.a(this$0);
                break;
            }
            case 26: {
                VoIPPermissionActivity this$0 = (VoIPPermissionActivity) target;
                this$0.finish();
                break;
            }
            case 27: {
                ListenerSet this$0 = (ListenerSet) target;
                // Listeners are cleared first, before the texture helper and surface are torn
                // down.
                this$0.listeners.clear();

                SurfaceTextureHelper helper = this$0.textureHelper;
                if (helper != null) {
                    // Listening stops before the helper is disposed, and the field is nulled so a
                    // repeated run skips both calls.
                    helper.stopListening();
                    this$0.textureHelper.dispose();
                    this$0.textureHelper = null;
                }
                Surface surface = this$0.surface;
                if (surface != null) {
                    // The surface is released once and nulled, making this step a no-op on later
                    // runs.
                    surface.release();
                    this$0.surface = null;
                }
                break;
            }
            case 28: {
                VoIPService.c0((VoipAudioManager) target);
                break;
            }
            default: {
                // Swaps the first two TextViews in the pair's array, which must hold at least two
                // elements; running it twice restores the original order.
                TextViewPair pair = (TextViewPair) target;
                TextView[] viewArr = pair.textViews;
                TextView textView = viewArr[0];
                viewArr[0] = viewArr[1];
                viewArr[1] = textView;
                break;
            }
        }
    }
}
