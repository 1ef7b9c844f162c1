/*
 * Wraps a target object and a byte code so that a one-off UI or state action can be handed around
 * as a Runnable, for example posted to the UI thread with a delay. run switches on the code, casts
 * the target to the type that code expects and acts on it. The actions include restoring or
 * resetting controller state, answering callbacks with false, releasing notification tokens,
 * opening a profile and rescheduling a playback bar refresh. The caller must pair code and target
 * correctly, because a mismatch only fails with a ClassCastException when run executes.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.UserConfig;
import org.telegram.ui.Components.ChatActivityEnterView;
import org.telegram.ui.Components.ChatAttachAlertPhotoLayout;
import org.telegram.ui.PhotoViewer;
import org.telegram.ui.ProfileActivity;

public final class ActionRunnable9 implements Runnable {
    /**
     * Selects the branch in run. Codes 1 to 28 each have their own case, 0 reaches the ActionBar
     * invalidation after the switch, and any other value, negatives included, goes to the photo
     * preview branch.
     */
    public final byte kind;
    /**
     * Declared as Object so one class can serve every branch; each branch casts it to its own
     * type.
     */
    public final Object target;

    public ActionRunnable9(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Never reassigned; it is the value passed as the third playback argument in the kind 23
        // branch when that condition holds.
        boolean enabled = true;
        switch (this.kind) {
            default: {
                PhotoPreviewList list = (PhotoPreviewList)this.target;
                AttachSheet sheet = list.alert;
                // The photo layout header changes only when the list is selected and the layout
                // exists; icon, text and right icon are set together.
                if (list.selected) {
                    ChatAttachAlertPhotoLayout layout = sheet.photoLayout;
                    if (layout != null) {
                        layout.t1.setIcon(2131231368);
                        layout.t1.setText(LocaleController.getString(2131753585, null));
                        layout.t1.setRightIcon(0);
                    }
                }
                return;
            }
            case 28: {
                ChatAttachAlertPhotoLayout layout = ((CameraPhotoDelegate)this.target).photoLayout;
                View view = layout.j0;
                if (view != null && !layout.b.Z) {
                    // full-screen layout with the status bar hidden
                    view.setSystemUiVisibility(1028);
                }
                return;
            }
            case 27: {
                ChatAttachAlertPhotoLayout layout = ((PhotoLayoutHolder)this.target).photoLayout;
                boolean staticFlag = ChatAttachAlertPhotoLayout.H1;
                layout.s0(-1, true);
                return;
            }
            case 26: {
                // The receiver only wraps the session: its target field is cast, not the receiver
                // itself.
                FileSession session = (FileSession)((MultiPurposeReceiver)this.target).target;
                try {
                    File file = session.file;
                    // With no file the session opens its default, otherwise the given file, and
                    // commit follows either way. An exception from either open call skips commit
                    // and is only logged.
                    if (file == null) {
                        session.openDefault();
                    } else {
                        session.open(file);
                    }
                    session.commit();
                } catch (Exception e) {
                    FileLog.e(e);
                }
                return;
            }
            case 25: {
                CallbackTarget callbackTarget = (CallbackTarget)this.target;
                // Copies savedValue over currentValue; savedValue itself stays as it was.
                callbackTarget.currentValue = callbackTarget.savedValue;
                return;
            }
            case 24: {
                ((SettingsOwner)this.target).parent.controller.update();
                return;
            }
            case 23: {
                ScrollController controller = (ScrollController)this.target;
                // Cleared at the start of each run, before the controller is refreshed or
                // rescheduled below.
                controller.scheduled = false;
                boolean active = ChatState.isActive(controller.fragment);
                boolean expand;
                // expand is true only when the chat is active, the overlay is absent, hidden or
                // less than half opaque, the panel is shown, and the chat is not a locked preview.
                // For example, an active chat whose overlay has alpha 0.3 and whose panel is shown
                // expands.
                if (active) {
                    ChatFragment3 fragment = controller.fragment;
                    View overlay = fragment.overlayView;
                    if ((overlay == null || overlay.getVisibility() != 0 || !(fragment.overlayView.getAlpha() >= 0.5F)) && ChatState.isShown(controller.panel)) {
                        ChatFragment3 currentChat = controller.fragment;
                        if (!currentChat.inPreview || !currentChat.previewLocked) {
                            expand = true;
                        } else {
                            expand = false;
                        }
                    } else {
                        expand = false;
                    }
                } else {
                    expand = false;
                }
                MediaController mediaController = MediaController.getInstance();
                PlaybackBar playback = controller.playback;
                // A bar with nothing playing drops the remembered message, so the third argument
                // below falls back to the PhotoViewer test.
                if (playback.current == null) {
                    controller.message = null;
                }
                MessageObject message = controller.message;
                // Third argument: with a message it is true only when I(message) is true and H()
                // is false. Without a message it is true only when a PhotoViewer instance exists
                // and is visible. active is passed as both the first and second argument.
                playback.update(active, active,
                        (message != null ? !mediaController.I(message) || mediaController.H()
                        : !PhotoViewer.hasInstance() || !PhotoViewer.getInstance().isVisible()) ? false : enabled, ChatState.isForeground(controller.fragment));
                controller.refresh();
                BarHolder holder = controller.barHolder;
                if (holder != null) {
                    holder.view.setExpanded(expand);
                    controller.barHolder.view.update();
                }
                // The loop stops only when nothing forces it, the queue is empty, nothing plays,
                // and the bar holder is absent or has no items. Otherwise it runs again after 100
                // ms while expanded or 400 ms while collapsed.
                if (!controller.forced && controller.queue.size() <= 0 && controller.playback.current == null) {
                    BarHolder currentHolder = controller.barHolder;
                    if (currentHolder == null || currentHolder.view.items.isEmpty()) {
                        return;
                    }
                }
                controller.scheduleUpdate(expand ? 100L : 400L);
                return;
            }
            case 22: {
                ((VoiceStateView)this.target).pendingAction = null;
                return;
            }
            case 21: {
                ChatActivityEnterView enterView = ((org.telegram.ui.Components.l)this.target).k1;
                if (!MediaController.getInstance().K()) {
                    AppSettings.getPreferences().edit().putInt("voicepausehint", 3).apply();
                }
                if (enterView.A5) {
                    enterView.O4 = true;
                }
                MediaController.getInstance().J0(enterView.i0);
                enterView.e4.l(0);
                View view = enterView.p2;
                if (view != null) {
                    view.setEnabled(false);
                }
                return;
            }
            case 20: {
                UiUtils.stopAnimator((ViewAnimator2)this.target);
                return;
            }
            case 19: {
                ChatActivityEnterView enterView = ((KeyboardOwnerTwo)this.target).enterView;
                int state = ChatActivityEnterView.p8;
                enterView.i2();
                return;
            }
            case 18: {
                ChatActivityEnterView enterView = (ChatActivityEnterView)((KeyboardOwner)this.target).view;
                int state = ChatActivityEnterView.p8;
                enterView.h2(true);
                return;
            }
            case 17: {
                ((Dialog)this.target).dismiss();
                return;
            }
            case 16: {
                // Answers the callback with false and two zeros. Kinds 2 and 4 likewise answer
                // with false, with kind 4 passing null as its second value.
                TriBooleanCallback callback = (TriBooleanCallback)this.target;
                int state = ChatActivityEnterView.p8;
                Boolean value = Boolean.FALSE;
                Integer zero = 0;
                callback.invoke(value, zero, zero);
                return;
            }
            case 15: {
                ChatFragment3 fragment = ((SearchFocuser)this.target).fragment;
                // The search field gets focus and the keyboard. A search is queued only when
                // pendingSearchCount is positive: a DelayedTask2 of kind 6 runs 200 ms later and
                // is kept in fragment.searchRunnable.
                fragment.searchItem.getSearchField().requestFocus();
                AndroidUtilities.showKeyboard(fragment.searchItem.getSearchField());
                if (fragment.pendingSearchCount > 0) {
                    fragment.searchRunnable = new DelayedTask2(fragment, (byte)6);
                    AndroidUtilities.runOnUIThread(fragment.searchRunnable, 200L);
                    return;
                }
                return;
            }
            case 14: {
                ChatFragment3 fragment = ((ScrollRestorer)this.target).fragment;
                // Releases the fragment's pendingToken through its own notification center, unlike
                // kinds 5 and 6, which go through NotificationHub.
                fragment.getNotificationCenter().release(fragment.pendingToken);
                return;
            }
            case 13: {
                ((ToggleHolder)this.target).setChecked(false);
                return;
            }
            case 12: {
                ((ChatCallbacks)this.target).fragment.updateState(true);
                return;
            }
            case 11: {
                // The delegate's target is the controller. HintState.shownCount is static and
                // shared by every controller: counts 0 and 1 arm the hint, and the third request
                // takes the reset path.
                ChatController2 controller = (ChatController2)((TaggedDelegate)this.target).target;
                // the hint is shown at most twice
                if (FeatureConfig.hintsEnabled && controller.fragment.chatInput != null) {
                    int count = HintState.shownCount;
                    if (count < 2) {
                        HintState.shownCount = count + 1;
                        controller.pending = true;
                        controller.done = false;
                        int position = controller.position;
                        // -1 is the no-position value, which the reset path below also writes, so
                        // nothing is scheduled for it.
                        if (position > -1) {
                            controller.schedule(position);
                        }
                        return;
                    }
                }
                // Reset path, also taken when hints are off or the fragment has no chatInput. It
                // clears the flags, cancels any set position and sets both positions to -1.
                controller.done = true;
                controller.scrolling = false;
                controller.animating = false;
                int position = controller.position;
                if (position > -1) {
                    controller.cancel(position);
                }
                controller.lastPosition = -1;
                controller.position = -1;
                return;
            }
            case 10: {
                ProfileLauncher launcher = (ProfileLauncher)this.target;
                Bundle bundle = new Bundle();
                ChatController2 controller = launcher.holder.controller;
                // The profile opened is that of the signed-in user of the fragment's account,
                // passed under the user_id key.
                bundle.putLong("user_id", UserConfig.getInstance(ChatFragment3.accountOf(controller.fragment)).clientUserId);
                controller.fragment.presentFragment(new ProfileActivity(bundle, null));
                return;
            }
            case 9: {
                ChatController2 controller = (ChatController2)this.target;
                ChatFragment3 fragment = controller.fragment;
                // The controller opens only if it is still the fragment's active one and the
                // fragment is not finishing, so a delayed run after a switch or close does
                // nothing.
                if (fragment.activeController == controller && !fragment.isFinishing()) {
                    controller.open();
                }
                return;
            }
            case 8: {
                ((PageOwner)this.target).fragment.activeController.setVisible(false);
                return;
            }
            case 7: {
                ((HostFragment)this.target).owner.update();
                return;
            }
            case 6: {
                PendingSend pending = (PendingSend)this.target;
                // Releases the token on the hub of the owner's account; the owner must be a
                // ChatFragment3. Kind 5 does the same for a PendingUpdate.
                NotificationHub.getInstance(ChatFragment3.accountOf((ChatFragment3)pending.owner)).release(pending.token);
                return;
            }
            case 5: {
                PendingUpdate pending = (PendingUpdate)this.target;
                NotificationHub.getInstance(ChatFragment3.accountOf((ChatFragment3)pending.owner)).release(pending.token);
                return;
            }
            case 4: {
                ((BooleanPairCallback)this.target).invoke(Boolean.FALSE, null);
                return;
            }
            case 3: {
                AtomicReference reference = (AtomicReference)this.target;
                // getAndSet takes the runnable and clears the reference in one step, so a later
                // run on the same reference finds null and does nothing.
                if (reference.get() != null) {
                    ((Runnable)reference.getAndSet(null)).run();
                }
                return;
            }
            case 2: {
                ((BooleanCallback)this.target).invoke(Boolean.FALSE);
                return;
            }
            case 1: {
                ((ActionItem)this.target).performClick();
                return;
            }
            // Kind 0 has no statements of its own and leaves the switch to reach the ActionBar
            // invalidation; every other case returns first.
            case 0: 
        }
        ((org.telegram.ui.ActionBar.ActionBar)this.target).invalidate();
    }
}
