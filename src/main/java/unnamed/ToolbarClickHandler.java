/*
 * Handles clicks for many call-screen controls in one listener, with the action byte fixed at
 * construction choosing the branch. Branches toggle screen capture, open settings, forward title
 * clicks, and toggle the text field popup, apply its text or focus it. Others route audio, flip
 * the camera with a blurred overlay on each self preview, pick the next audio route, fill and show
 * the options menu, or dismiss the screen. They read and write the call screen's fields and query
 * the shared VoIPService instance, which may be null and is checked before use.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.projection.MediaProjectionManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.Utilities;
import org.telegram.messenger.voip.VoIPService;
import org.telegram.messenger.voip.VoipAudioManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;

public final class ToolbarClickHandler implements View.OnClickListener {
    /**
     * Selects the onClick branch: values 0 to 11 have their own cases, and any other value clears
     * PipManager.isShowing and dismisses the screen.
     */
    public final byte action;
    public final CallActivity callScreen;

    public ToolbarClickHandler(CallActivity callScreen, byte action) {
        this.action = action;
        this.callScreen = callScreen;
    }

    @Override
    public final void onClick(View view) {
        byte action = this.action;
        // Default route for action 10; it stays 2 only when the audio state is 1 and a Bluetooth
        // headset is connected.
        int routeState = 2;
        CallActivity callScreen = this.callScreen;
        switch (action) {
            case 0:
                VoIPService sharedInstance = VoIPService.getSharedInstance();
                if (sharedInstance != null) {
                    // When getVideoState(true) returns 2, the click stops screen capture; any
                    // other state asks for capture consent.
                    if (sharedInstance.getVideoState(true) == 2) {
                        sharedInstance.stopScreenCapture();
                        return;
                    }
                    Context context = callScreen.parentActivity;
                    if (context != null) {
                        MediaProjectionManager projectionManager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                        // The system consent intent starts with request code 520, so the result
                        // arrives in the parent activity's onActivityResult; with no parent
                        // activity the click does nothing.
                        callScreen.parentActivity.startActivityForResult(projectionManager.createScreenCaptureIntent(), 520);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                callScreen.otherMenu.r();
                callScreen.parentActivity.presentFragment(new SettingsFragment3());
                callScreen.dismiss();
                return;
            case 2:
                // Actions 2, 7 and 8 run this same check and forward to onTitleClick with the
                // action bar's title view only when a call exists and its w flag is set.
                xo2 groupCall = callScreen.call;
                if (groupCall != null && groupCall.w) {
                    callScreen.onTitleClick(callScreen.actionBar.getTitleTextView());
                    return;
                }
                return;
            case 3:
                EditTextField editText = callScreen.textField;
                // Each click toggles the popup: hidden if it is showing, otherwise shown.
                if (editText.isPopupShowing()) {
                    editText.hidePopup();
                    return;
                } else {
                    editText.showPopup();
                    return;
                }
            case 4:
                CharSequence text = callScreen.textField.getText();
                // entities.text holds the String copy, while the entity list comes from a helper
                // called with two true flags and a one-element array holding the original
                // CharSequence, which keeps any spans that toString drops.
                TLRPC.TL_textWithEntities entities = new TLRPC.TL_textWithEntities();
                entities.text = text.toString();
                CharSequence[] sequences = {text};
                entities.entities = ey7.e0(callScreen.currentAccount).Z(sequences, true, true);
                callScreen.applyText(entities);
                return;
            case 5:
                int scrollBy = callScreen.getScrollOffset();
                // The list scrolls only for an offset above zero that is not Integer.MAX_VALUE;
                // the inner edit view gets focus and is passed to zo.U3 in every case.
                if (scrollBy > 0 && scrollBy != Integer.MAX_VALUE) {
                    callScreen.listView.smoothScrollBy(0, scrollBy);
                }
                View editView = callScreen.textField.editText;
                editView.requestFocus();
                zo.U3(editView);
                return;
            case 6:
                xo2 currentCall = callScreen.call;
                // With no call, or when k() returns true on it, the screen switches the route
                // itself with false; otherwise the shared service, if present, toggles the
                // speakerphone or shows its route sheet.
                if (currentCall == null || currentCall.k()) {
                    callScreen.switchAudioRoute(false);
                    return;
                } else {
                    if (VoIPService.getSharedInstance() != null) {
                        VoIPService.getSharedInstance().toggleSpeakerphoneOrShowRouteSheet(callScreen.getContext(), false);
                        return;
                    }
                    return;
                }
            case 7:
                xo2 groupCall2 = callScreen.call;
                if (groupCall2 != null && groupCall2.w) {
                    callScreen.onTitleClick(callScreen.actionBar.getTitleTextView());
                    return;
                }
                return;
            case 8:
                xo2 groupCall3 = callScreen.call;
                if (groupCall3 != null && groupCall3.w) {
                    callScreen.onTitleClick(callScreen.actionBar.getTitleTextView());
                    return;
                }
                return;
            case 9:
                ArrayList participants = callScreen.participantViews;
                DrawableView2 drawableView = callScreen.flipIcon;
                ActiveSpeakerState speakerState = callScreen.speakerState;
                FrameUpdateTask updateTask = speakerState.hideTask;
                // The hide task is re-armed on each click: a pending run is cancelled first so
                // only one stays queued, then it is posted 3000 ms ahead and marked pending.
                if (speakerState.hideScheduled) {
                    AndroidUtilities.cancelRunOnUIThread(updateTask);
                }
                AndroidUtilities.runOnUIThread(updateTask, 3000L);
                speakerState.hideScheduled = true;
                VoIPService sharedInstance2 = VoIPService.getSharedInstance();
                // The camera flips only when getVideoState(false) returns 2; otherwise the click
                // only re-arms the hide timer.
                if (sharedInstance2 != null && sharedInstance2.getVideoState(false) == 2) {
                    sharedInstance2.switchCamera();
                    // flipEndFrame alternates the icon animation. At 18, the icon plays on from
                    // the current frame to 39. Any other value, 39 or not yet set, rewinds to
                    // frame 0 and plays to 18.
                    if (callScreen.flipEndFrame == 18) {
                        callScreen.flipEndFrame = 39;
                        drawableView.setEndFrame(39);
                        drawableView.start();
                    } else {
                        drawableView.setFrame(0, false, false);
                        callScreen.flipEndFrame = 18;
                        drawableView.setEndFrame(18);
                        drawableView.start();
                    }
                    for (int i = 0; i < participants.size(); i++) {
                        HostState hostState = (HostState) participants.get(i);
                        CallParticipantEntry entry = hostState.participant;
                        // Only tiles showing the local user's own camera, not a presentation, get
                        // the flip effect.
                        if (entry.participant.self && !entry.presentation) {
                            AnimatedPreviewView animatedPreviewView = hostState.previewView;
                            // A tile whose flipAnimator field is non-null is skipped entirely; the
                            // field is assigned below before the animator starts.
                            if (hostState.flipAnimator == null) {
                                hostState.flipHalfDone = false;
                                View view2 = hostState.flipOverlay;
                                // The overlay view is created once per tile and reused; a reused
                                // one has its running view animation cancelled first.
                                if (view2 == null) {
                                    hostState.flipOverlay = new ImageView(hostState.getContext());
                                } else {
                                    view2.animate().cancel();
                                }
                                // With a rendered frame, a 100x100 texture snapshot is blurred and
                                // set as the background, and the overlay starts transparent; a
                                // null snapshot leaves the old background in place. Without a
                                // frame, the overlay starts fully opaque.
                                if (animatedPreviewView.renderer.source.hasFrame) {
                                    Bitmap bitmap = animatedPreviewView.textureView.getBitmap(100, 100);
                                    if (bitmap != null) {
                                        Utilities.blurBitmap(bitmap, 3);
                                        BitmapDrawable drawable = new BitmapDrawable(bitmap);
                                        hostState.flipOverlay.setBackground(drawable);
                                    }
                                    hostState.flipOverlay.setAlpha(0.0f);
                                } else {
                                    hostState.flipOverlay.setAlpha(1.0f);
                                }
                                // A view can have only one parent, so the overlay is added only
                                // when detached; the layout params then centred with gravity 17
                                // come from that attachment.
                                if (hostState.flipOverlay.getParent() == null) {
                                    animatedPreviewView.addView(hostState.flipOverlay);
                                }
                                ((FrameLayout.LayoutParams) hostState.flipOverlay.getLayoutParams()).gravity = 17;
                                // The 0-to-1 animator runs for 400 ms with update listener variant
                                // 1 and animator listener variant 2, and is stored on the tile
                                // before it starts.
                                hostState.flipAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
                                hostState.flipAnimator.addUpdateListener(new HostUpdateListener(hostState, (byte) 1));
                                hostState.flipAnimator.addListener(new HostAnimatorListener(hostState, (byte) 2));
                                hostState.flipAnimator.setDuration(400L);
                                hostState.flipAnimator.setInterpolator(Interpolators2.DEFAULT);
                                hostState.flipAnimator.start();
                            }
                        }
                    }
                    return;
                }
                return;
            case 10:
                // Next route: any audio state other than 1 gives 1. State 1 gives 2 with a
                // connected Bluetooth headset and 0 otherwise, including when the service is
                // absent.
                if (callScreen.getAudioState() != 1) {
                    routeState = 1;
                } else {
                    VoIPService sharedInstance3 = VoIPService.getSharedInstance();
                    if (sharedInstance3 == null || !sharedInstance3.isBluetoothHeadsetConnected()) {
                        routeState = 0;
                    }
                }
                // pendingRoute holds the chosen route only while updateControls runs and is
                // cleared right after; the switch itself is posted to the UI thread as a task
                // carrying the same route.
                callScreen.pendingRoute = routeState;
                callScreen.updateControls(true, true);
                callScreen.pendingRoute = null;
                AndroidUtilities.runOnUIThread(new CallScreenTask(callScreen, routeState, (byte) 1));
                return;
            case 11:
                d9 menu = callScreen.otherMenu;
                ActionItem firstItem = callScreen.allCanSpeakItem;
                ActionItem secondItem = callScreen.adminsOnlyItem;
                ActionItem audioItem = callScreen.soundItem;
                xo2 groupCall4 = callScreen.call;
                // Nothing is shown when there is no call or speakerState.busy is set.
                if (groupCall4 != null && !callScreen.speakerState.busy) {
                    // The first two items always end in opposite states. With join_muted set, the
                    // first is unchecked in Theme.uh and the second checked in Theme.Jh; otherwise
                    // the reverse.
                    if (groupCall4.b.join_muted) {
                        int mutedColor = Theme.uh;
                        firstItem.setColors(Theme.B0(null, mutedColor, false), Theme.B0(null, mutedColor, false));
                        firstItem.setChecked(false);
                        int activeColor = Theme.Jh;
                        secondItem.setColors(Theme.B0(null, activeColor, false), Theme.B0(null, activeColor, false));
                        secondItem.setChecked(true);
                    } else {
                        int activeColor = Theme.Jh;
                        firstItem.setColors(Theme.B0(null, activeColor, false), Theme.B0(null, activeColor, false));
                        firstItem.setChecked(true);
                        int mutedColor = Theme.uh;
                        secondItem.setColors(Theme.B0(null, mutedColor, false), Theme.B0(null, mutedColor, false));
                        secondItem.setChecked(false);
                    }
                    callScreen.permissionsChanged = false;
                    menu.w(1);
                    menu.w(2);
                    // The audio item is refreshed only when the service exists and has an earpiece
                    // or a connected Bluetooth headset; otherwise it keeps its previous icon and
                    // subtext.
                    if (VoIPService.getSharedInstance() != null && (VoIPService.getSharedInstance().hasEarpiece() || VoIPService.getSharedInstance().isBluetoothHeadsetConnected())) {
                        int currentAudioRoute = VoIPService.getSharedInstance().getCurrentAudioRoute();
                        // Route 2 shows the Bluetooth device name, or a localized fallback when
                        // that name is null. Route 0 picks icon and text by whether a headset is
                        // plugged, route 1 by whether the speakerphone is on, and any other route
                        // leaves the item as it was. Route 0 without a headset and route 1 without
                        // speakerphone share one icon and text.
                        if (currentAudioRoute == 2) {
                            audioItem.setIcon(2131232782);
                            audioItem.setSubtext(VoIPService.getSharedInstance().currentBluetoothDeviceName != null ? VoIPService.getSharedInstance().currentBluetoothDeviceName : LocaleController.getString(2131741178, null));
                        } else {
                            int textRes = 2131741175;
                            if (currentAudioRoute == 0) {
                                audioItem.setIcon(VoIPService.getSharedInstance().isHeadsetPlugged() ? 2131232783 : 2131232785);
                                if (VoIPService.getSharedInstance().isHeadsetPlugged()) {
                                    textRes = 2131741176;
                                }
                                audioItem.setSubtext(LocaleController.getString(textRes, null));
                            } else if (currentAudioRoute == 1) {
                                if (VoipAudioManager.get().isSpeakerphoneOn()) {
                                    audioItem.setIcon(2131232787);
                                    audioItem.setSubtext(LocaleController.getString(2131741174, null));
                                } else {
                                    audioItem.setIcon(2131232785);
                                    audioItem.setSubtext(LocaleController.getString(2131741175, null));
                                }
                            }
                        }
                    }
                    // updateMenu runs only after the items, checks and audio text are set, and the
                    // menu's X(null, null) call comes last.
                    callScreen.updateMenu();
                    menu.X(null, null);
                    return;
                }
                return;
            default:
                // The static PipManager.isShowing flag is cleared before the screen is dismissed.
                PipManager.isShowing = false;
                callScreen.dismiss();
                return;
        }
    }
}
