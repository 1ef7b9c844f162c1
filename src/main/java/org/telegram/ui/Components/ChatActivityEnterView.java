package org.telegram.ui.Components;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.Theme;

import unnamed.BaseBubbleDrawable;
import unnamed.ChatFragment3;
import unnamed.RenderHost;

/**
 * The message input panel at the bottom of the chat screen: the text field the user types into.
 */
public class ChatActivityEnterView extends FrameLayout {

    /** Read (and ignored) by the panel's callbacks before they touch the view. */
    public static int p8;

    public final Activity parentActivity;
    public final ChatFragment3 parentFragment;
    /** The chat screen's content view this panel sits in. */
    public final FrameLayout sizeNotifierLayout;
    public final int currentAccount;
    public final long dialogId;
    public final RenderHost resourcesProvider;
    public final EditTextBoldCursor messageEditText;
    /** The height the panel below the field (emoji, bot keyboard) expands to. */
    public int expandedPanelHeight;
    /** How far that panel has expanded, 0 to 1, as its animation runs. */
    public float panelExpandProgress;
    /** The message effect picked for the next message sent. */
    public long effectId;
    /** The hint bubble shown over the panel, until it is removed. */
    public BaseBubbleDrawable pendingBubble;

    public ChatActivityEnterView(Activity context, FrameLayout sizeNotifierLayout, ChatFragment3 fragment) {
        super(context);
        parentActivity = context;
        parentFragment = fragment;
        this.sizeNotifierLayout = sizeNotifierLayout;
        currentAccount = fragment.getCurrentAccount();
        dialogId = fragment.getDialogId();
        resourcesProvider = fragment.getResourceProvider();
        setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite, resourcesProvider));

        messageEditText = new EditTextBoldCursor(context);
        messageEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        messageEditText.setMaxLines(6);
        messageEditText.setBackground(null);
        messageEditText.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText, resourcesProvider));
        messageEditText.setHintColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayText, resourcesProvider));
        messageEditText.setCursorColor(Theme.getColor(Theme.key_chat_messagePanelCursor, resourcesProvider));
        messageEditText.setPadding(0, AndroidUtilities.dp(12), 0, AndroidUtilities.dp(12));
        updateFieldHint(false);
        addView(messageEditText, LayoutHelper.create(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.BOTTOM, 16, 0, 16, 0));
    }

    public void updateFieldHint(boolean animated) {
        messageEditText.setHintText(LocaleController.getString(R.string.Message));
    }

    /** The typed text, or null while the field is empty. */
    public CharSequence getFieldText() {
        CharSequence text = messageEditText.getText();
        return TextUtils.isEmpty(text) ? null : text;
    }

    /** Replaces the typed text and puts the cursor at its end. */
    public void setFieldText(CharSequence text) {
        messageEditText.setText(text);
        messageEditText.setSelection(messageEditText.length());
    }

    public int getThemedColor(int key) {
        return Theme.getColor(key, resourcesProvider);
    }

    /** The height of the panel with the field, as laid out. */
    public int getInputBubbleHeight() {
        return getMeasuredHeight();
    }

    public void setEffectId(long effectId) {
        this.effectId = effectId;
    }

    public boolean isInScheduleMode() {
        return parentFragment.isInScheduleMode();
    }

    /** This panel opens no emoji or bot-keyboard popup of its own. */
    public boolean isPopupShowing() {
        return false;
    }

    public EditTextBoldCursor getEditField() {
        return messageEditText;
    }

    public boolean isKeyboardVisible() {
        return messageEditText.isFocused() && AndroidUtilities.isKeyboardShown(messageEditText);
    }

    public void closeKeyboard() {
        AndroidUtilities.hideKeyboard(messageEditText);
    }
}
