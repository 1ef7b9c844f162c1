/*
 * Turns a fixed character range of a RichEditText into an inline text button span, or gives an
 * existing button a new type. The constructor fixes the range and captures the button text, from
 * the existing span's button or from the selected characters. applyButton then replaces every span
 * in that range with one new TextButtonSpan and notifies the owning BlockFragment. The range is
 * not updated if the text changes later, so applyButton checks it again.
 */
package unnamed;

import android.text.Editable;
import android.text.SpannableStringBuilder;

import org.telegram.tgnet.tl.TL_iv;
import org.telegram.tgnet.tl.TL_keyboard;

public final class TextButtonEditor {

    public final BlockFragment fragment;
    public final RichEditText editText;
    public final int start;
    public final int end;

    public final TextButtonSpan span;
    public final TL_iv.RichText text;

    public TextButtonEditor(BlockFragment fragment, RichEditText editText, int start, int end, TextButtonSpan span) {
        this.fragment = fragment;
        this.editText = editText;
        this.start = start;
        this.end = end;
        this.span = span;

        // An existing button keeps its own rich text; otherwise the selected characters are
        // converted.
        if (span != null && span.button != null) {
            this.text = span.button.text;
        } else {
            this.text = RichTextUtil.toRichText(new SpannableStringBuilder(editText.getText().subSequence(start, end)));
        }
    }

    public final void applyButton(TL_keyboard.InlineButtonType type) {
        // Unsupported types, and ranges that are empty or fall outside the current text, are
        // ignored with no change made.
        if (TextButtonSpan.isSupportedType(type)) {
            RichEditText editText = this.editText;

            final Editable editable = editText.getText();
            int start = this.start;
            int end = this.end;

            if (editable != null && start >= 0 && end <= editable.length() && start < end) {
                BlockFragment frag = this.fragment;

                // beginChange here and endChange after the listener and layout updates bracket
                // every edit below.
                if (frag.changeTracker != null) {
                    frag.changeTracker.beginChange();
                }
                TextSelector textSelector = frag.textSelector;
                if (textSelector != null) {
                    textSelector.reset(false);
                }

                editText.setLocked(false);
                // All existing button spans, other spans and entities in the range are stripped
                // before the new span is set.
                TextButtonSpan[] speen = editable.getSpans(start, end, TextButtonSpan.class);
                for (TextButtonSpan btnSpan : speen) {
                    editable.removeSpan(btnSpan);
                }
                RichTextUtil.clearSpans(editable, start, end);
                RichTextUtil.clearEntities(editable, start, end);

                // An existing button object is updated in place; otherwise a new one is made. A
                // missing style gets a default.
                TL_iv.textButton btn = span != null && span.button != null ? span.button : new TL_iv.textButton();
                btn.text = text;
                btn.type = type;

                if (btn.style == null) {
                    btn.style = new TL_keyboard.RichButtonStyle();
                }
                TextButtonSpan buttonSpan = new TextButtonSpan(btn);
                buttonSpan.attach(frag.buttonResources, frag.buttonDelegate, editText);
                editable.setSpan(buttonSpan, start, end, 33);
                buttonSpan.updateStyle(editable);
                // The cursor moves to the end of the range, clamped to the text length.
                editText.setSelection(Math.min(end, editText.length()));

                // ignoreChanges is raised while the change listener and relayout run, and reset in
                // finally so an exception cannot leave it set.
                frag.ignoreChanges = true;
                try {
                    final Callback14 onChangeListener = editText.changeListener;
                    if (onChangeListener != null) {
                        onChangeListener.onComplete();
                    }
                    editText.needsRelayout = true;
                    editText.invalidate();
                    editText.requestLayout();
                    editText.refresh();
                } finally {
                    frag.ignoreChanges = false;
                }

                if (frag.changeTracker != null) {
                    frag.changeTracker.endChange();
                }
                // Content listeners are told only after the tracked change has ended.
                frag.contentListener.onContentChanged();
            }
        }
    }
}
