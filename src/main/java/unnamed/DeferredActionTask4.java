/*
 * Runs one deferred action on a target object, with the action chosen by mode and position as its
 * single numeric argument. Modes 0 to 4 click a row in a fragment's list and, when that row's view
 * is a med, schedule a follow-up 200 ms later. Mode 5 switches a translation tone, and mode 8
 * moves the signal bars and backdrop fade between weak and normal. Mode 9 handles voice-live
 * overlay buttons, and modes 11 and 13 act only when position matches the target's current token.
 * Mode 12 pastes clipboard words into input fields, and mode 14 pauses or resumes a player. An
 * instance keeps no state beyond its three final fields, so each run call repeats the same action.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.Utilities;
import org.telegram.ui.Components.ChatActivityEnterView;
import org.telegram.ui.Dictation.DictationAsr;

/**
 * Отложенная задача: выполняемое действие выбирается по {@code mode}, а
 * {@code position} передаётся ему как параметр.
 */
public final class DeferredActionTask4 implements Runnable {
    /**
     * Selects the branch of run. Values 0 to 14 have their own cases, and every other byte value
     * falls to the default case.
     */
    public final byte mode;

    /**
     * Its meaning depends on mode: a list row for 0 to 4 and 7, a tone index for 5, a bar count
     * for 8, a button code for 9, a frame index for 10, a token for 11 and 13, the first field to
     * fill for 12, and a playback code for 14.
     */
    public final int position;

    /**
     * It is cast to the type the mode expects only when run executes, so a target of the wrong
     * type throws ClassCastException there, not at construction.
     */
    public final Object target;

    /**
     * Always builds a mode 6 task. The position is stored as given and is raised by one only when
     * run passes it on.
     */
    public DeferredActionTask4(int i, Acceptor[] acceptorArr) {
        this.mode = (byte) 6;
        this.position = i;
        this.target = acceptorArr;
    }

    /**
     * Nothing checks that obj has the type the given mode will cast it to.
     */
    public DeferredActionTask4(Object obj, int i, byte mode) {
        this.mode = mode;
        this.target = obj;
        this.position = i;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                AppearanceSettingsFragment fragment = (AppearanceSettingsFragment) target;
                // Clicks the row before looking up its view. Modes 1 to 4 repeat these steps on
                // their own fragment types and differ only in the follow-up byte (17 to 20 instead
                // of 16).
                fragment.listView.performItemClick(fragment.listView, position, fragment.listView.getItemIdAtPosition(position));
                int firstVisibleItem = fragment.listView.getFirstVisiblePosition();
                // The visible rows run from first to first + childCount - 1. With first = 10 and 5
                // children, rows 10 to 14 are on screen.
                int lastVisibleItem = fragment.listView.getChildCount() + firstVisibleItem - 1;
                // A row on screen is child position - first, so row 12 is child 2. A row off
                // screen has no child, so the adapter builds a fresh view with a null convertView
                // only so its type can be tested.
                View view = (position < firstVisibleItem || position > lastVisibleItem) ? fragment.listView.getAdapter().getView(position, null, fragment.listView) : fragment.listView.getChildAt(position - firstVisibleItem);
                if (view instanceof med) {
                    // The follow-up goes to the main thread with a 200 ms delay, and only for rows
                    // whose view is a med.
                    AndroidUtilities.runOnUIThread(new SelectionHost2(fragment, (byte) 16), 200L);
                    return;
                }
                return;
            case 1:
                ContactsSettings2 settingsFragment2 = (ContactsSettings2) target;
                settingsFragment2.listView.performItemClick(settingsFragment2.listView, position, settingsFragment2.listView.getItemIdAtPosition(position));
                int firstVisibleItem2 = settingsFragment2.listView.getFirstVisiblePosition();
                int lastVisibleItem2 = settingsFragment2.listView.getChildCount() + firstVisibleItem2 - 1;
                View view2 = (position < firstVisibleItem2 || position > lastVisibleItem2) ? settingsFragment2.listView.getAdapter().getView(position, null, settingsFragment2.listView) : settingsFragment2.listView.getChildAt(position - firstVisibleItem2);
                if (view2 instanceof med) {
                    AndroidUtilities.runOnUIThread(new SelectionHost2(settingsFragment2, (byte) 17), 200L);
                    return;
                }
                return;
            case 2:
                DrawerFragment drawerFragment = (DrawerFragment) target;
                drawerFragment.listView.performItemClick(drawerFragment.listView, position, drawerFragment.listView.getItemIdAtPosition(position));
                int firstVisibleItem3 = drawerFragment.listView.getFirstVisiblePosition();
                int lastVisibleItem3 = drawerFragment.listView.getChildCount() + firstVisibleItem3 - 1;
                View view3 = (position < firstVisibleItem3 || position > lastVisibleItem3) ? drawerFragment.listView.getAdapter().getView(position, null, drawerFragment.listView) : drawerFragment.listView.getChildAt(position - firstVisibleItem3);
                if (view3 instanceof med) {
                    AndroidUtilities.runOnUIThread(new SelectionHost2(drawerFragment, (byte) 18), 200L);
                    return;
                }
                return;
            case 3:
                FragmentBaseF fragmentBaseF = (FragmentBaseF) target;
                fragmentBaseF.listView.performItemClick(fragmentBaseF.listView, position, fragmentBaseF.listView.getItemIdAtPosition(position));
                int firstVisibleItem4 = fragmentBaseF.listView.getFirstVisiblePosition();
                int lastVisibleItem4 = fragmentBaseF.listView.getChildCount() + firstVisibleItem4 - 1;
                View view4 = (position < firstVisibleItem4 || position > lastVisibleItem4) ? fragmentBaseF.listView.getAdapter().getView(position, null, fragmentBaseF.listView) : fragmentBaseF.listView.getChildAt(position - firstVisibleItem4);
                if (view4 instanceof med) {
                    AndroidUtilities.runOnUIThread(new SelectionHost2(fragmentBaseF, (byte) 19), 200L);
                    return;
                }
                return;
            case 4:
                ListFragmentAlt listFragmentAlt = (ListFragmentAlt) target;
                listFragmentAlt.listView.performItemClick(listFragmentAlt.listView, position, listFragmentAlt.listView.getItemIdAtPosition(position));
                int firstVisibleItem5 = listFragmentAlt.listView.getFirstVisiblePosition();
                int lastVisibleItem5 = listFragmentAlt.listView.getChildCount() + firstVisibleItem5 - 1;
                View view5 = (position < firstVisibleItem5 || position > lastVisibleItem5) ? listFragmentAlt.listView.getAdapter().getView(position, null, listFragmentAlt.listView) : listFragmentAlt.listView.getChildAt(position - firstVisibleItem5);
                if (view5 instanceof med) {
                    AndroidUtilities.runOnUIThread(new SelectionHost2(listFragmentAlt, (byte) 20), 200L);
                    return;
                }
                return;
            case 5:
                TranslateFragment translateFragment = (TranslateFragment) target;
                // The running translation is cancelled before toneIndex changes. After that,
                // refresh runs on targetLanguage and a new translation is requested with the new
                // index.
                translateFragment.cancelTranslation();
                translateFragment.toneIndex = position;
                BaseDialog2.refresh(translateFragment.targetLanguage);
                translateFragment.requestTranslation();
                return;
            case 6:
                // With a task built as position 0, the value passed here is 1.
                Utilities.x(position + 1, (Acceptor[]) target);
                return;
            case 7:
                ((TabView) target).listView.smoothScrollToPosition(position);
                return;
            case 8:
                FloatingHost floatingHost = (FloatingHost) target;
                // The bar count is set first on both paths. Counts of 0 and 1 take the weak
                // branch; 2 and above take the normal branch.
                floatingHost.signalBarsView.setSignalBarCount(position);
                RippleBackdropView frameView = floatingHost.backdropView;
                if (position <= 1) {
                    // pulseState guards each branch, so repeated reports at the same level do not
                    // restart the fade. Before a new fade starts, the previous animator loses its
                    // listeners and is cancelled, so its update handler stops firing.
                    if (frameView.pulseState != 3) {
                        frameView.pulseState = 3;
                        if (frameView.shimmerAnimator != null) {
                            frameView.shimmerAnimator.removeAllUpdateListeners();
                            frameView.shimmerAnimator.cancel();
                        }
                        // The fade starts from the current backdropAlpha rather than a fixed
                        // value, for example 40 to 255 over 500 ms.
                        frameView.shimmerAnimator = ValueAnimator.ofInt(frameView.backdropAlpha, 255);
                        frameView.shimmerAnimator.addUpdateListener(new ValueAnimatorUpdateHandler(frameView, (byte) 2));
                        frameView.shimmerAnimator.setDuration(500L);
                        frameView.shimmerAnimator.start();
                    }
                    floatingHost.signalBarsView.setWeakSignal(true);
                    return;
                }
                // startPulse and the fade toward 0 run once per change into state 2, not on every
                // report of a strong signal.
                if (frameView.pulseState != 2) {
                    frameView.pulseState = 2;
                    frameView.startPulse();
                    if (frameView.shimmerAnimator != null) {
                        frameView.shimmerAnimator.removeAllUpdateListeners();
                        frameView.shimmerAnimator.cancel();
                    }
                    frameView.shimmerAnimator = ValueAnimator.ofInt(frameView.backdropAlpha, 0);
                    frameView.shimmerAnimator.addUpdateListener(new ValueAnimatorUpdateHandler(frameView, (byte) 0));
                    frameView.shimmerAnimator.setDuration(500L);
                    frameView.shimmerAnimator.start();
                }
                floatingHost.signalBarsView.setWeakSignal(false);
                return;
            case 9:
                final VoiceLiveOverlay voiceLiveOverlay = (VoiceLiveOverlay) target;
                final VoiceLiveController controller = voiceLiveOverlay.controller;
                // Button events are ignored once the overlay is no longer active.
                if (!voiceLiveOverlay.isActive) {
                    return;
                }
                // Codes 0 and 1 both work on the trimmed text and do nothing when it is blank. In
                // both, the delegate is read before finish is called and is used after it.
                if (position == 0) {
                    String trim = controller.text.trim();
                    if (!trim.isEmpty()) {
                        Log.d("VoiceLive", "Edit: " + trim.length() + " chars → field");
                        org.telegram.ui.Components.c delegate = controller.delegate;
                        controller.finish("edit", true);
                        delegate.a.Q2(trim, null);
                        return;
                    }
                    return;
                }
                if (position == 1) {
                    String trim2 = controller.text.trim();
                    if (!trim2.isEmpty()) {
                        Log.d("VoiceLive", "Send: " + trim2.length() + " chars as text");
                        org.telegram.ui.Components.c delegate = controller.delegate;
                        controller.finish("send", true);
                        ChatActivityEnterView enterView = delegate.a;
                        // Unlike code 0, the send path passes an AnimationHandle instead of null.
                        enterView.Q2(trim2, new AnimationHandle(enterView, (byte) 21));
                        return;
                    }
                    return;
                }
                if (position == 3) {
                    // Acts only in state 3 with a saved pre-style text. Clearing textBeforeStyle
                    // after the restore makes a second press do nothing.
                    if (controller.state != 3 || controller.overlay == null || controller.textBeforeStyle == null) {
                        return;
                    }
                    Log.d("VoiceLive", "review: back to the text before the style");
                    controller.text = controller.textBeforeStyle;
                    controller.textBeforeStyle = null;
                    controller.overlay.setStyleIcon(null);
                    controller.overlay.setStyleLabel(null);
                    controller.overlay.showText(controller.text);
                    return;
                }
                if (position == 4) {
                    // The language menu opens only in state 2 and only with an overlay attached.
                    if (controller.overlay == null || controller.state != 2) {
                        return;
                    }
                    String[] languages = DictationAsr.I();
                    ArrayList arrayList = new ArrayList();
                    // Entry 0 is a fixed localized label, so each language sits one slot after its
                    // array index.
                    arrayList.add(LocaleController.getString(2131743235, null));
                    boolean autoLanguage = DictationAsr.y();
                    // selectedIndex starts at 0 (the label entry) when auto is on, and at -1
                    // otherwise. Without auto, the first language for which A returns true wins; a
                    // match at array index 1 gives 2, and with no match the value stays -1.
                    int selectedIndex = (-1) + (autoLanguage ? 1 : 0);
                    for (int index = 0; index < languages.length; index++) {
                        arrayList.add(TextFormatter.formatLanguage(languages[index]));
                        if (!autoLanguage && selectedIndex < 0 && DictationAsr.A(languages[index])) {
                            selectedIndex = 1 + index;
                        }
                    }
                    LanguageSelectListener onLanguageSelect = new LanguageSelectListener(controller, languages, (byte) 1);
                    org.telegram.ui.Components.c delegate = controller.delegate;
                    VoiceLiveOverlay voiceLiveOverlay2 = controller.overlay;
                    ArrayList menuItems = VoiceLiveController.createLanguageItems(languages, autoLanguage, onLanguageSelect);
                    ChatActivityEnterView enterView = delegate.a;
                    // A missing U3 or an empty button rectangle stops here, after the listener and
                    // menu items are built but before any view is added.
                    if (enterView.U3 == null) {
                        return;
                    }
                    RectF contentRect = new RectF();
                    contentRect.set(voiceLiveOverlay2.languageButtonRect);
                    if (contentRect.isEmpty()) {
                        return;
                    }
                    VoiceLiveHost voiceLiveOverlay3 = new VoiceLiveHost(voiceLiveOverlay2, voiceLiveOverlay2.getContext(), (byte) 0);
                    // The host is sized to the button and starts invisible. Its margins add the
                    // overlay's left and top, moving the rectangle from overlay coordinates into
                    // those of the overlay's parent.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) contentRect.width(), (int) contentRect.height());
                    layoutParams.gravity = 51;
                    layoutParams.leftMargin = (int) (contentRect.left + voiceLiveOverlay2.getLeft());
                    layoutParams.topMargin = (int) (contentRect.top + voiceLiveOverlay2.getTop());
                    voiceLiveOverlay3.setAlpha(0.0f);
                    enterView.sizeNotifierLayout.addView(voiceLiveOverlay3, layoutParams);
                    OverlayTask overlayTask = new OverlayTask(voiceLiveOverlay2, (byte) 11);
                    // Posting to the host makes the callback run on a later pass of the main loop,
                    // after addView, not inside this call.
                    voiceLiveOverlay3.post(new ShareCallback(delegate, voiceLiveOverlay3, overlayTask, arrayList, menuItems, selectedIndex, onLanguageSelect));
                    return;
                }
                if (position == 5) {
                    org.telegram.ui.Components.c delegate = controller.delegate;
                    // Code 5 acts only in state 2. delegate.e() runs first, and the settings
                    // fragment is presented only when U3 is not null.
                    if (controller.state == 2) {
                        delegate.e();
                        org.telegram.ui.ActionBar.BaseFragment dialog = delegate.a.U3;
                        if (dialog != null) {
                            dialog.presentFragment(new SettingsFragment3());
                        }
                    }
                } else {
                    RectF rectF = new RectF(voiceLiveOverlay.buttonsRect.left, voiceLiveOverlay.buttonsRect.top + voiceLiveOverlay.offsetY, voiceLiveOverlay.buttonsRect.right, voiceLiveOverlay.buttonsRect.bottom + voiceLiveOverlay.offsetY);
                    // Every other code, 2 included, opens the style review only when the trimmed
                    // text is non-empty, an overlay exists and U3 is set. It uses the style button
                    // rectangle with the same invisible-host placement as code 4, here with host
                    // mode 1 and task mode 22.
                    if (!controller.text.trim().isEmpty() && controller.overlay != null) {
                        VoiceLiveOverlay voiceLiveOverlay4 = controller.overlay;
                        org.telegram.ui.Components.c delegate = controller.delegate;
                        VoiceReviewCallback reviewCallback = new VoiceReviewCallback(controller, (byte) 1);
                        ChatActivityEnterView enterView = delegate.a;
                        if (enterView.U3 != null) {
                            RectF rectF2 = new RectF();
                            voiceLiveOverlay4.getStyleButtonRect(rectF2);
                            VoiceLiveHost reviewHost = new VoiceLiveHost(voiceLiveOverlay4, voiceLiveOverlay4.getContext(), (byte) 1);
                            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams((int) rectF2.width(), (int) rectF2.height());
                            layoutParams2.gravity = 51;
                            layoutParams2.leftMargin = (int) (rectF2.left + voiceLiveOverlay4.getLeft());
                            layoutParams2.topMargin = (int) (rectF2.top + voiceLiveOverlay4.getTop());
                            reviewHost.setAlpha(0.0f);
                            enterView.sizeNotifierLayout.addView(reviewHost, layoutParams2);
                            MultiTypeHolder2 multiTypeHolder2 = new MultiTypeHolder2(voiceLiveOverlay4, (byte) 13);
                            reviewHost.post(new PostedAnimationTask(delegate, reviewHost, multiTypeHolder2, reviewCallback, voiceLiveOverlay4, (byte) 22));
                        }
                    }
                }
                return;
            case 10:
                final BitmapSource bitmapSourcePermissionRequester = (BitmapSource) target;
                final int frameIndex = position;
                // Frames are decoded on the thread running this task. The result is handed on
                // through AndroidUtilities.runOnUIThread together with the index.
                final Bitmap[] frames = BitmapSource.decodeFrames(bitmapSourcePermissionRequester.frameSource, frameIndex);
                AndroidUtilities.runOnUIThread(new DispatchTask3(bitmapSourcePermissionRequester, frameIndex, frames, (byte) 9));
                return;
            case 11:
                Renderer renderer = (Renderer) target;
                // position acts as a token. The delayed action is posted only while the renderer
                // is active and not paused and the token still matches, so a task made for an
                // earlier token does nothing (for example, 4 when token is 5).
                if (renderer.active && !renderer.paused && position == renderer.token) {
                    renderer.postDelayed(renderer.delayedAction, 500L);
                    return;
                }
                return;
            case 12:
                AddressUtils addressUtils = (AddressUtils) target;
                ArrayList list = addressUtils.inputFields;
                try {
                    // The whole paste sits inside try. Any exception, a null parent activity
                    // included, ends the task without filling fields or calling onFieldsFilled.
                    ClipboardManager clipboardManager = (ClipboardManager) addressUtils.getParentActivity().getSystemService("clipboard");
                    if (clipboardManager != null && clipboardManager.getPrimaryClip() != null && clipboardManager.getPrimaryClip().getItemCount() != 0) {
                        CharSequence text = clipboardManager.getPrimaryClip().getItemAt(0).getText();
                        if (text != null) {
                            // The text is trimmed, lowercased and split on runs of whitespace.
                            String[] words = text.toString().trim().toLowerCase().split("\\s+");
                            int fieldIndex = position;
                            int wordIndex = 0;
                            // Words fill consecutive fields from position until either side runs
                            // out. With position 2, 12 fields and 24 words, fields 2 to 11 receive
                            // words 0 to 9, and the remaining words are dropped.
                            while (fieldIndex < list.size() && wordIndex < words.length) {
                                ((PopupHolder2) list.get(fieldIndex)).setText(words[wordIndex]);
                                fieldIndex++;
                                wordIndex++;
                            }
                            // This runs whenever clipboard text existed, even when position was
                            // past the list and no field received a word.
                            addressUtils.onFieldsFilled();
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Exception e) {
                    return;
                }
            case 13:
                UrlParser urlParser = (UrlParser) target;
                // Uses the same token rule as mode 11: only an uncancelled, matching request
                // clears loading and refreshes the state view.
                if (!urlParser.cancelled && position == urlParser.requestToken) {
                    urlParser.loading = false;
                    urlParser.owner.stateView.update(true);
                    return;
                }
                return;
            case 14:
                PhotoHolder holder = (PhotoHolder) target;
                Player player = holder.player;
                // Code -1 pauses a playing player and clears hasFocus. It leaves pausedByFocusLoss
                // unset, so a later code 1 does not resume playback.
                if (position == -1) {
                    if (player.isPlaying()) {
                        player.pause();
                        holder.onPlaybackPaused();
                    }
                    holder.hasFocus = false;
                    return;
                }
                // Code 1 resumes only a pause recorded by code -2, and it clears that record
                // before playing.
                if (position == 1) {
                    if (holder.pausedByFocusLoss) {
                        holder.pausedByFocusLoss = false;
                        player.play();
                        return;
                    }
                    return;
                }
                // Code -3 is ignored. Code -2 pauses and records only a player that is playing,
                // and any other code does nothing.
                if (position == -3) {
                    return;
                }
                if (position == -2 && player.isPlaying()) {
                    holder.pausedByFocusLoss = true;
                    player.pause();
                    holder.onPlaybackPaused();
                    return;
                }
                return;
            default:
                // Every mode outside 0 to 14 lands here, and any exception thrown by h is caught
                // and dropped.
                org.telegram.utils.twidget.z widget = (org.telegram.utils.twidget.z) target;
                try {
                    widget.h(position);
                    return;
                } catch (Exception e2) {
                    return;
                }
        }
    }
}
