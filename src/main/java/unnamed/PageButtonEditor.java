/*
 * Edits one button, chosen by buttonIndex, in a page block that must be a button row. setButton
 * changes the button at that index or appends a new one, removeButton deletes it, and hasButton
 * reports whether the index is in range. Each change is bracketed by beginChange and endChange on
 * the fragment's details adapter when one exists. Each change also refreshes the list adapter and
 * then notifies the content listener.
 */
package unnamed;

import android.text.TextUtils;

import org.telegram.tgnet.tl.TL_iv;
import org.telegram.tgnet.tl.TL_keyboard;

public final class PageButtonEditor {
    public final BlockFragment fragment;
    public final PageBlockHolder blockHolder;
    /**
     * May point past the end of the row; setButton then appends instead of editing.
     */
    public final int buttonIndex;

    public PageButtonEditor (BlockFragment blockFragment, PageBlockHolder blockHolder, int buttonIndex) {
        fragment = blockFragment;
        this.blockHolder = blockHolder;
        this.buttonIndex = buttonIndex;
    }

    public final void setButton(String text, TL_keyboard.InlineButtonType type) {
        // Empty or null text, or an unsupported type, makes the call do nothing.
        if (!TextUtils.isEmpty(text) && PageButtonTypes.isSupported(type)) {
            TL_iv.pageBlockButtonRow buttonRow = getButtonRow();
            if (buttonRow != null) {
                int index = buttonIndex;
                int buttonsCount = buttonRow.buttons.size();
                // A row holds at most 8 buttons: with 8 present an out-of-range index adds
                // nothing, while an index of 3 still edits in place.
                int limit = 8;
                // An existing button is edited in place; otherwise a new one is appended while the row has room.
                boolean buttonsExist = index >= 0 && index < buttonsCount;
                if (buttonsExist || buttonsCount < limit) {
                    BlockFragment blockFragment = fragment;
                    BlockDetailsAdapter detailsAdapter = blockFragment.detailsAdapter;
                    if (detailsAdapter != null) {
                        detailsAdapter.beginChange();
                    }

                    TL_keyboard.PageButton pageButton = buttonsExist ? buttonRow.buttons.get(index) : new TL_keyboard.PageButton();
                    pageButton.text = SpanUtils.toRichText(text);
                    pageButton.type = type;
                    // Editing keeps the button's existing style; only a button without a style
                    // gets a fresh one.
                    if (pageButton.style == null) {
                        pageButton.style = new TL_keyboard.RichButtonStyle();
                    }

                    if (!buttonsExist) {
                        // The new button goes at the end whatever the index, e.g. index 10 in a
                        // row of 2 lands at position 2.
                        buttonRow.buttons.add(pageButton);
                    }

                    blockFragment.listAdapter.update(false);
                    BlockDetailsAdapter detailsAdapter2 = blockFragment.detailsAdapter;
                    if (detailsAdapter2 != null) {
                        detailsAdapter2.endChange();
                    }

                    blockFragment.contentListener.onContentChanged();
                }
            }
        }
    }

    public final void removeButton() {
        TL_iv.pageBlockButtonRow buttonRow = getButtonRow();
        if (buttonRow != null) {
            int index = buttonIndex;
            if (index >= 0 && index < buttonRow.buttons.size()) {
                BlockFragment blockFragment = fragment;
                BlockDetailsAdapter detailsAdapter = blockFragment.detailsAdapter;
                if (detailsAdapter != null) {
                    detailsAdapter.beginChange();
                }

                // Later buttons shift down while buttonIndex stays the same, so afterwards this
                // editor refers to the following button, if there is one.
                buttonRow.buttons.remove(index);
                blockFragment.listAdapter.update(false);
                BlockDetailsAdapter detailsAdapter2 = blockFragment.detailsAdapter;
                if (detailsAdapter2 != null) {
                    detailsAdapter2.endChange();
                }

                blockFragment.contentListener.onContentChanged();
            }
        }
    }

    public final boolean hasButton() {
        TL_iv.pageBlockButtonRow buttonRow = getButtonRow();
        if (buttonRow != null) {
            int index = buttonIndex;
            if (index >= 0 && index < buttonRow.buttons.size()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null when there is no holder or its block is not a button row; the other methods
     * then do nothing or return false.
     */
    public final TL_iv.pageBlockButtonRow getButtonRow() {
        PageBlockHolder blockHolder = this.blockHolder;
        if (blockHolder != null) {
            TL_iv.PageBlock block = blockHolder.block;
            if (block instanceof TL_iv.pageBlockButtonRow) {
                return (TL_iv.pageBlockButtonRow) block;
            }
        }
        return null;
    }
}
