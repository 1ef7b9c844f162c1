/*
 * Connects an emoji and sticker picker to a compose host's text field. Emoji and custom emoji are
 * inserted at the host's insert index, backspace is forwarded as a key event, and panel state
 * changes update the host's keyboard flag and remembered cursor. It shares the host's focusedEdit,
 * cursor and keyboardShown fields: onPanelStateChanged records them and the insert methods keep
 * the cursor in step. Sticker, GIF, search and schedule callbacks do nothing or return a fixed
 * false, 0 or 0.0.
 */
package unnamed;

import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.View;

import java.util.ArrayList;

import org.telegram.messenger.Emoji;
import org.telegram.tgnet.TLRPC;

public final class TextInsertListener implements StickerPickerCallbacks {
    public final ComposeHost host;

    public TextInsertListener(ComposeHost composeHost) {
        this.host = composeHost;
    }

    @Override
    public final boolean isSearchOpened() {
        return false;
    }

    @Override
    public final long getDialogId() {
        return 0L;
    }

    @Override
    public final boolean canSchedule() {
        return false;
    }

    @Override
    public final boolean isExpanded() {
        return false;
    }

    @Override
    public final void onCustomEmojiAction(Object first, Object second) {
    }

    @Override
    public final boolean isInScheduleMode() {
        return false;
    }

    @Override
    public final void onStickerSetAdd(TLRPC.StickerSetCovered stickerSetCovered) {
    }

    @Override
    public final boolean onBackspace() {
        RichEditText richEditText = this.host.getEditText();
        // With no field, or an empty one, false is returned and no key event is sent.
        if (richEditText == null || richEditText.length() == 0) {
            return false;
        }
        // Action 0 is ACTION_DOWN and code 67 is KEYCODE_DEL, so the field deletes as if the
        // delete key were pressed; only the down event is sent.
        richEditText.dispatchKeyEvent(new KeyEvent(0, 67));
        return true;
    }

    @Override
    public final float getSearchProgress() {
        return 0.0f;
    }

    @Override
    public final void onTabOpened() {

    }

    @Override
    public final void onStickerSetRemove(TLRPC.StickerSetCovered stickerSetCovered) {

    }

    @Override
    public final void onSearchOpenClose(int type) {
    }

    @Override
    public final void onClearEmojiRecent() {

    }

    @Override
    public final void onGifSelected(View view, Object gif, String query, Object parent, boolean notify, int scheduleDate, int flags) {

    }

    @Override
    public final void onStickerSelected(View view, TLRPC.Document document, String query, Object parent, ClickSource clickSource, boolean notify, int scheduleDate) {

    }

    @Override
    public final void onStickerSetOpened(long setId) {

    }

    @Override
    public final void showStickerSet(TLRPC.StickerSet stickerSet, TLRPC.InputStickerSet inputStickerSet, boolean edit) {

    }

    @Override
    public final int getThreadId() {
        return 0;
    }

    @Override
    public final void onStickerSetStateChanged(StickerSetState stickerSetState) {

    }

    @Override
    public final void onPanelStateChanged(int state) {
        boolean shown = false;
        ComposeHost composeHost = this.host;
        // For any non-zero state the focused field and its caret are remembered; getSelectionEnd
        // can be -1 with no selection, which max clamps to 0.
        if (state != 0) {
            RichEditText focusedEditTextOrNull = composeHost.inputContainer.getFocusedEditTextOrNull();
            if (focusedEditTextOrNull != null) {
                composeHost.focusedEdit = focusedEditTextOrNull;
                composeHost.cursor = Math.max(0, focusedEditTextOrNull.getSelectionEnd());
            }
        }
        if (state != 0) {
            shown = true;
        }
        // keyboardShown is true exactly when state is non-zero, and isPanelShown reports it.
        composeHost.keyboardShown = shown;
        composeHost.updateState();
    }

    @Override
    public final boolean isGifsAllowed() {
        return false;
    }

    @Override
    public final void onEmojiSelected(String emoji) {
        ComposeHost composeHost = this.host;
        RichEditText richEditText = composeHost.getEditText();
        if (richEditText != null) {
            // Text goes in at the host's index and the caret moves past it: with index 5 and a
            // 2-char replacement, the selection becomes 7.
            int insertIndex = composeHost.getInsertIndex(richEditText);
            // Any exception while replacing or inserting is caught and dropped, so it never
            // reaches the picker.
            try {
                CharSequence format = Emoji.replaceEmoji(emoji, richEditText.getPaint().getFontMetricsInt(), false, null, 0);
                richEditText.setText(richEditText.getText().insert(insertIndex, format));
                int length = insertIndex + format.length();
                richEditText.setSelection(length, length);
                // The remembered cursor moves only when this field is the one recorded by
                // onPanelStateChanged.
                if (richEditText == composeHost.focusedEdit) {
                    composeHost.cursor = length;
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final void onSearchClosed() {

    }

    @Override
    public final void onItemsUpdated(ArrayList items) {

    }

    @Override
    public final void onSettingsClick() {

    }

    @Override
    public final void onCustomEmojiSelected(long documentId, TLRPC.Document document, String emoticon, boolean isRecent) {
        ComposeHost composeHost = this.host;
        RichEditText richEditText = composeHost.getEditText();
        if (richEditText != null) {
            int insertIndex = composeHost.getInsertIndex(richEditText);
            try {
                // When emoticon is null, a fixed emoji string becomes the text under the span, and
                // the span covers its whole length.
                SpannableString spannableString = new SpannableString(emoticon == null ? "\uD83D\uDE00" : emoticon);
                // The span is built from the document when one is given, otherwise from the id
                // alone; both are sized by the field's font metrics.
                AnimatedEmojiDrawer animatedEmojiSpan = document != null ? new AnimatedEmojiDrawer(document, richEditText.getPaint().getFontMetricsInt()) : new AnimatedEmojiDrawer(documentId, richEditText.getPaint().getFontMetricsInt());
                animatedEmojiSpan.cacheType = EmojiCache.getInstance();
                spannableString.setSpan(animatedEmojiSpan, 0, spannableString.length(), 33);
                richEditText.setText(richEditText.getText().insert(insertIndex, spannableString));
                // The caret moves past the inserted string, counted in chars of the string rather
                // than in drawn emoji.
                int length = insertIndex + spannableString.length();
                richEditText.setSelection(length, length);
                if (richEditText == composeHost.focusedEdit) {
                    composeHost.cursor = length;
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final boolean isPanelShown() {
        // Reflects the last onPanelStateChanged call.
        return this.host.keyboardShown;
    }
}
