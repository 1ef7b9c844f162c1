/*
 * Collects several callbacks of a group call screen in one class, all working on the CallActivity
 * it was built with; the mode byte only affects long clicks. applyWindowInsets pads the container
 * for the system bar insets and positions the bottom container. It creates the bottom menu holder
 * the first time the keyboard height is positive, then forwards the insets to the screen's
 * handler. run receives audio levels from the native call and pushes scaled amplitudes either to
 * list rows or to tiles, depending on the speaker state's tiles mode. The remaining methods route
 * the back key to the popup and action bar clicks to the menu handler.
 */
package unnamed;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import org.telegram.messenger.MessageObject;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import org.telegram.messenger.voip.NativeInstance;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.LayoutHelper;

public final class ChatScreenCallbacks implements ActionTarget, ItemLongClickListener, NativeInstance.AudioLevelsCallback, DismissListener, ItemSelectionListener {
    /**
     * Read only by onLongClick: 0 gives the haptic long press that always returns false, while any
     * other value dispatches by view type.
     */
    public final byte mode;
    public final CallActivity chatFragment;

    public ChatScreenCallbacks(CallActivity chatFragment, byte mode) {
        this.mode = mode;
        this.chatFragment = chatFragment;
    }

    @Override
    public final WindowInsetsCompat applyWindowInsets(View callback, WindowInsetsCompat insets) {
        WindowInsetsCompat currentField = insets;
        Insets systemBarsInsets = currentField.getInsets(647);
        Insets imeInsets = currentField.getInsets(8);
        CallActivity viewHolder = this.chatFragment;
        EditTextField inputField = viewHolder.inputField;
        // The input field's keyboard height counts only while its popup or keyboard is showing,
        // and the larger of that and the IME inset is used. Example: an IME bottom of 0 with an
        // emoji popup of 300 gives 300.
        int keyboardHeight = (inputField.popupShowing || inputField.keyboardShowing) ? inputField.getKeyboardHeight() : 0;
        int currentKeyboardHeight = Math.max(imeInsets.bottom, keyboardHeight);
        ViewGroup.LayoutParams params = viewHolder.bottomContainer.getLayoutParams();
        // Only margin-capable layout params get the bottom margin, set to minus the system bar
        // bottom inset.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).bottomMargin = -systemBarsInsets.bottom;
        }
        if (inputField.getEmojiView() != null) {
            inputField.getEmojiView().setBottomInset(systemBarsInsets.bottom);
        }
        // The screen's own sidePadding is added to the left and right insets.
        viewHolder.containerView.setPadding(viewHolder.sidePadding + systemBarsInsets.left, systemBarsInsets.top, viewHolder.sidePadding + systemBarsInsets.right, systemBarsInsets.bottom);
        viewHolder.containerView.requestLayout();
        // onKeyboardClosed runs only when no keyboard height remains and the field is not showing
        // a popup or keyboard and has none requested.
        if (currentKeyboardHeight == 0 && !inputField.popupShowing && !inputField.keyboardShowing && !inputField.keyboardRequested) {
            inputField.onKeyboardClosed();
        }
        if (currentKeyboardHeight > 0) {
            MenuDelegateHolder ledgerHolder = viewHolder.menuDelegateHolder;
            // The menu holder is built only once, and only when a last fragment exists; if none
            // does, the field stays null and a later pass with a keyboard tries again.
            if (ledgerHolder == null) {
                BaseFragment signHolder = LaunchActivity.getLastFragment();
                ledgerHolder = null;
                if (signHolder != null) {
                    Context context = viewHolder.getContext();
                    viewHolder.menuDelegateHolder = new MenuDelegateHolder(1, viewHolder.currentAccount, viewHolder.resourcesProvider, context, signHolder);
                    viewHolder.menuDelegateHolder.setDelegate(new CallMenuDelegate(viewHolder));
                    viewHolder.containerView.addView(viewHolder.menuDelegateHolder, LayoutHelper.createLayout(-2, 52, 81));
                    viewHolder.menuDelegateHolder.update(null, null, false);
                    // The header and overlay are raised above the newly added holder so that it
                    // does not cover them.
                    viewHolder.headerView.bringToFront();
                    viewHolder.overlayView.bringToFront();
                    ledgerHolder = viewHolder.menuDelegateHolder;
                }
            }
            viewHolder.menuDelegateHolder = ledgerHolder;
        }
        inputField.setKeyboardInset(imeInsets.bottom, false);
        viewHolder.insetsHandler.onInsetsChanged(insets);
        // Returning CONSUMED stops these insets from being dispatched further to child views.
        return WindowInsetsCompat.CONSUMED;
    }

    @Override
    public final boolean onLongClick(int callback, View viewHolder) {
        byte domain = this.mode;
        boolean handled;
        CallActivity chatActivity = this.chatFragment;
        switch (domain) {
            case 0:
                // Haptic feedback happens only when a menu was shown and haptics are not disabled,
                // and any exception from it is ignored; this mode never reports the click as
                // handled.
                if (chatActivity.showParticipantMenu(viewHolder)) {
                    try {
                        if (!UiConfig.hapticsDisabled) {
                            chatActivity.listView.performHapticFeedback(0);
                        }
                    } catch (Exception e) {
                    }
                }
                return false;
            default:
                handled = false;
                // Participant tiles open the menu. Amplitude rows close open menus and turn the
                // long click into a click on their action view, if it is enabled. Any other view
                // is left unhandled.
                if (viewHolder instanceof ParticipantTileView) {
                    handled = chatActivity.showParticipantMenu(viewHolder);
                } else if (viewHolder instanceof AmplitudeView) {
                    chatActivity.closeMenus();
                    View tileView = ((AmplitudeView) viewHolder).actionView;
                    if (tileView.isEnabled()) {
                        tileView.callOnClick();
                        handled = true;
                    }
                }
                return handled;
        }
    }

    @Override
    public final void onBackKeyDown(KeyEvent event) {
        // Dismisses the popup only on the first key-down of code 4 (KEYCODE_BACK), so auto-repeat
        // events are ignored.
        if (event.getKeyCode() == 4 && event.getRepeatCount() == 0 && this.chatFragment.popupWindow != null && this.chatFragment.popupWindow.isShowing()) {
            this.chatFragment.popupWindow.dismiss();
        }
    }

    @Override
    public final void onActionBarItemClick(int viewHolder) {
        // Passes the item id straight to the action bar's own menu click handler.
        this.chatFragment.actionBar.getActionBarMenuOnItemClick().onItemClick(viewHolder);
    }

    @Override
    public final void run(int[] uids, float[] amplitudes, boolean[] voice) {
        // Entry i pairs uids[i] with amplitudes[i], and every amplitude is scaled by 15, so 0.2
        // becomes 3.0.
        CallActivity chatActivityArg = this.chatFragment;
        ViewGroup tileView = chatActivityArg.tilesContainer;
        ActiveSpeakerState speakerState = chatActivityArg.speakerState;
        for (int i = 0; i < uids.length; i++) {
            // Sources with no known participant are skipped.
            TLRPC.GroupCallParticipant participant = (TLRPC.GroupCallParticipant) chatActivityArg.groupCall.participantsBySource.get(uids[i]);
            if (participant != null) {
                if (!speakerState.tilesMode) {
                    // In list mode, the adapter position is the participant's index in the cached
                    // or live list plus the adapter's first participant row; a missing index or a
                    // null holder is skipped.
                    int indexOf = (chatActivityArg.useCachedList ? chatActivityArg.cachedParticipants : chatActivityArg.groupCall.participants).indexOf(participant);
                    if (indexOf >= 0) {
                        ListViewHolder tileView2 = chatActivityArg.listView.findViewHolderForAdapterPosition(indexOf + chatActivityArg.listAdapter.participantsStartRow);
                        if (tileView2 != null) {
                            View view2 = tileView2.itemView;
                            if (view2 instanceof AmplitudeView) {
                                ((AmplitudeView) view2).setAmplitude(amplitudes[i] * 15.0f);
                                // Only the highlighted row forces a container redraw, and never
                                // while rendering is paused.
                                if (view2 == chatActivityArg.highlightedCell && !chatActivityArg.renderingPaused) {
                                    chatActivityArg.containerView.invalidate();
                                }
                            }
                        }
                    }
                } else {
                    // In tiles mode, every tile whose peer id matches is updated, so several tiles
                    // of one peer all get the level.
                    for (int i2 = 0; i2 < tileView.getChildCount(); i2++) {
                        ScaledTileView scaledTileView = (ScaledTileView) tileView.getChildAt(i2);
                        if (MessageObject.getPeerId(scaledTileView.getParticipant().peer) == MessageObject.getPeerId(participant.peer)) {
                            scaledTileView.setAmplitude(amplitudes[i] * 15.0f);
                        }
                    }
                }
                // The speaker state receives the scaled level in both modes.
                speakerState.setAmplitude(participant, amplitudes[i] * 15.0f);
            }
        }
    }
}
