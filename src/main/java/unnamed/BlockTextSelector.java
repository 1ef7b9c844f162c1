/*
 * Connects the generic TextSelector callbacks to a BlockFragment. Committing copies the text from
 * the editor's selector into the editor through insertText. Ending a selection asks the editor to
 * update, a drag start is recorded on the editor, and padding is read from the editor. Restoring
 * the anchor also dismisses the PremiumPreviewListener. All selection state is read through
 * editor.selector, not through this instance's own fields.
 */
package unnamed;

import java.util.ArrayList;

public final class BlockTextSelector extends TextSelector {
    public final BlockFragment editor;
    public final PremiumPreviewListener listener;

    public BlockTextSelector(BlockFragment blockFragment, PremiumPreviewListener premiumPreviewListener) {
        this.editor = blockFragment;
        this.listener = premiumPreviewListener;
    }

    @Override
    public final boolean commitSelection() {
        BlockFragment blockFragment = this.editor;
        // Null or empty text inserts nothing, but true is returned either way.
        CharSequence selectedText = blockFragment.selector.getSelectedText();
        if (selectedText != null && selectedText.length() != 0) {
            blockFragment.insertText(selectedText);
        }
        return true;
    }

    @Override
    public final void commitSelectionAndFinish() {
        BlockFragment blockFragment = this.editor;
        CharSequence selectedText = blockFragment.selector.getSelectedText();
        if (selectedText != null && selectedText.length() > 0) {
            blockFragment.insertText(selectedText);
        }
        // finishEditing runs even when nothing was selected, so this call always ends editing.
        blockFragment.finishEditing();
    }

    @Override
    public final void restoreAnchor() {
        super.restoreAnchor();
        this.listener.dismiss2();
    }

    @Override
    public final void onSelectionEnded() {
        this.editor.updateSelection();
    }

    @Override
    public final boolean canDismiss() {
        // selectAllText() is evaluated first, and when it returns true isAtEnd() is not called.
        return selectAllText() || this.editor.isAtEnd();
    }

    @Override
    public final void onDragStart(float x, float y) {
        BlockFragment blockFragment = this.editor;
        // The flag and start point live on the editor, and nothing in this method clears dragging.
        blockFragment.dragging = true;
        blockFragment.dragX = x;
        blockFragment.dragY = y;
    }

    // False only when the selection runs from the very start of the first block to the end of the last one
    @Override
    public final boolean isCaretBeforeEnd() {
        boolean coversAll = false;
        BlockFragment blockFragment = this.editor;
        BlockTextSelector selector = blockFragment.selector;
        ArrayList arrayList = blockFragment.blocks;
        // The selection must start at row 0, index 0, with anchorStart at or before 0, and the
        // block list must not be empty.
        if (!arrayList.isEmpty() && selector.hasSelection() && selector.startRow == 0 && selector.startIndex == 0 && selector.anchorStart <= 0) {
            int size = arrayList.size() - 1;
            if (selector.endRow == size) {
                PageBlockHolder pageBlockHolder = (PageBlockHolder) arrayList.get(size);
                String str;
                if (TextBlockUtils.isTextBlock(pageBlockHolder.block)) {
                    str = RichTextUtil.toPlainText(TextBlockUtils.getText(pageBlockHolder.block));
                } else {
                    str = "";
                }
                // The expected end index is 1 when the last block has non-empty rich text and 0
                // otherwise. For example, a last block reading "Hello" needs endIndex 1 and
                // anchorEnd of at least 5. A non-text block needs endIndex 0 and anchorEnd of at
                // least the getPlainText length.
                int hasText = !str.isEmpty() ? 1 : 0;
                if (selector.endIndex == hasText) {
                    int length = hasText == 1 ? str.length() : TextBlockUtils.getPlainText(pageBlockHolder.block).length();
                    if (selector.anchorEnd >= length) {
                        coversAll = true;
                    }
                }
            }
        }
        return !coversAll;
    }

    @Override
    public final int getBottomPadding() {
        return this.editor.getPaddingBottom();
    }

    @Override
    public final int getTopPadding() {
        return this.editor.getPaddingTop();
    }
}
