/*
 * Forwards the caption field callbacks of one block editor to the fragment that hosts it. Each
 * callback reads the editor's host, casts it to FragmentRef, and passes focus, typed text, undo
 * queries, selection and editor binding to that fragment or its adapters. With a null host the
 * callbacks do nothing, and those that touch the current block also need block to be set.
 */
package unnamed;

import android.text.Editable;

import org.telegram.tgnet.tl.TL_iv;

public final class EditorWatcher implements EditTextDelegate {

    public final BlockEditor async;

    public EditorWatcher(BlockEditor editor) {
        this.async = editor;
    }

    @Override
    public final void onEditorFocus(CaptionEditText captionEditText) {
        BlockEditor editor = this.async;
        if (editor.host != null && editor.block != null) {
            ((FragmentRef) editor.host).fragment.focusBlock(this.async.block);
        }
    }

    @Override
    public final void onDismissed() {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence) {
        Host host = this.async.host;
        if (host != null) {
            BlockFragment messageChunk2 = ((FragmentRef) host).fragment;
            // Null or empty text is not inserted.
            if (charSequence != null && charSequence.length() > 0) {
                messageChunk2.insertText(charSequence.toString());
            }
        }
    }

    @Override
    public final void onAfterTextChanged(Editable editable) {
        // An edit refreshes the editor first, then notifies the details adapter if present and the
        // content adapter, and finally redraws or re-lays-out the block.
        BlockEditor editor = this.async;
        if (editor.block != null) {
            editor.refresh();
            Host host = this.async.host;
            if (host != null) {
                BlockFragment messageChunk2 = ((FragmentRef) host).fragment;
                BlockDetailsAdapter messageChunk22 = messageChunk2.detailsAdapter;
                if (messageChunk22 != null) {
                    messageChunk22.update();
                }
                messageChunk2.contentAdapter.onContentChanged();
            }
            TL_iv.PageBlock pageBlock = this.async.block.pageBlock;
            // Pullquotes only need a redraw; blockquotes may also change height.
            if (pageBlock instanceof TL_iv.pageBlockPullquote) {
                this.async.invalidate();
            } else if (pageBlock instanceof TL_iv.pageBlockBlockquote) {
                this.async.invalidate();
                int size = this.async.getMeasuredWidth();
                // A width of zero or less means the view has not been measured, so layout is
                // requested. Otherwise layout is requested only when the height measured with
                // header, footer and vertical padding differs from lastHeight.
                if (size <= 0 || this.async.measureTotal(size, this.async.getPaddingTop() + this.async.header.getMeasuredHeight() + this.async.footer.getMeasuredHeight() + this.async.getPaddingBottom()) != this.async.lastHeight) {
                    this.async.requestLayout();
                }
            }
        }
    }

    @Override
    public final boolean onShowKeyboard(boolean z) {
        return false;
    }

    @Override
    public final boolean canUndo() {
        BlockEditor editor = this.async;
        if (editor.host == null || editor.block == null) {
            return false;
        }
        // Undo needs both a host and a block; the fragment then decides.
        return ((FragmentRef) editor.host).fragment.canUndo();
    }

    @Override
    public final void onEditorBound(CaptionEditText captionEditText) {
        Host host = this.async.host;
        if (host != null) {
            BlockFragment messageChunk2 = ((FragmentRef) host).fragment;
            messageChunk2.bindEditor(captionEditText);
            messageChunk2.contentAdapter.attachEditor(captionEditText, true);
        }
    }

    @Override
    public final boolean onEditorClick(CaptionEditText captionEditText) {
        CaptionEditText editText = this.async.editText;
        editText.activate();
        // The caret moves to the end of the text, and returning true marks the click as handled.
        editText.setSelection(editText.length());
        return true;
    }

    @Override
    public final void onSelectionChange(int i, int i2) {
        BlockEditor editor = this.async;
        if (editor.host != null && editor.block != null) {
            BlockDetailsAdapter messageChunk22 = ((FragmentRef) this.async.host).fragment.detailsAdapter;
            if (messageChunk22 != null) {
                messageChunk22.onSelectionChanged(i, i2);
            }
        }
    }

    @Override
    public final boolean onLongPress(CaptionEditText captionEditText) {
        return false;
    }

    @Override
    public final void onTextSelected(CaptionEditText captionEditText, int i, int i2) {
        BlockEditor editor = this.async;
        // Only a non-empty range (i differs from i2) on an editor with selection enabled triggers
        // the selection helper. That work is posted to the field's queue rather than run inside
        // this callback.
        if (!editor.selectionDisabled && i != i2) {
            if (editor.host != null) {
                TextSelector editText2 = ((FragmentRef) editor.host).fragment.getTextSelectionHelper();
                if (editText2 != null) {
                    captionEditText.post(new DispatchRunnable(this, captionEditText, i2, editText2, i, (byte) 7));
                }
            }
        }
    }
}
