/*
 * Text watcher that serves two kinds of editor, chosen by the kind byte. Kind 0 drives an
 * ActionSheet caption box: it updates the selection count, emoji rendering, the send button, the
 * character-limit counter, caption expansion and mention search. Every other kind drives an
 * EditorView: it records the text's left edge before a full delete, turns a lone "0" into "0.",
 * and plays or rotates the renderer's icon on edits. The two flag fields mean different things in
 * each mode, and onTextChanged sets spanCleanupNeeded before afterTextChanged reads it.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;

import org.telegram.messenger.Emoji;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;

public final class MultiTargetTextWatcher implements TextWatcher {
    public boolean suppressChanges;
    public boolean spanCleanupNeeded;
    public final KeyEvent.Callback target;
    public final byte kind;

    public MultiTargetTextWatcher(KeyEvent.Callback target, byte selector) {
        this.kind = selector;
        this.target = target;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.kind) {
            case 0:
                ActionSheet sheet = (ActionSheet) target;
                BadgeTextView limitOverlay = sheet.captionLimitOverlay;
                EditTextField editTextField = sheet.commentTextView;
                BadgeTextView limitView = sheet.captionLimitView;
                // In kind 0, suppressChanges remembers whether the text was empty when last seen.
                // For example, clearing the text makes isEmpty true while the flag is false, so
                // the count is refreshed and the flag becomes true. Typing again flips both back.
                if (this.suppressChanges != TextUtils.isEmpty(editable)) {
                    MediaSelectionLayout selectionLayout = sheet.selectedItemsLayout;
                    if (selectionLayout != null) {
                        selectionLayout.updateSelectedCount(selectionLayout.getSelectedItemsCount());
                    }
                    this.suppressChanges = !this.suppressChanges;
                }

                if (this.spanCleanupNeeded) {
                    // Once text has grown, all image spans are removed and emoji are drawn again
                    // with the edit text's font metrics, so pasted or typed emoji match the field.
                    ImageSpan[] spans = editable.getSpans(0, editable.length(), ImageSpan.class);

                    for (int i = 0; i < spans.length; i++) {
                        editable.removeSpan(spans[i]);
                    }

                    Emoji.replaceEmoji(editable, editTextField.getEditText().getPaint().getFontMetricsInt(), false);
                    this.spanCleanupNeeded = false;
                }

                // Counting code points makes a surrogate-pair emoji count as one character, and
                // the send button is active for any non-empty text.
                int length = sheet.codePointCount = Character.codePointCount(editable, 0, editable.length());
                sheet.sendButtonState.setActive(length > 0, true);
                int maxLength = sheet.maxCaptionLength;
                int remaining;
                boolean withinLimit;
                // The counter shows only when a limit exists and 100 or fewer characters remain.
                // For example, a limit of 1024 with 930 code points gives 94 and shows the
                // counter; 1200 code points gives -176, which turns red and sets withinLimit to
                // false. Values below -9999 are clamped.
                if (maxLength > 0 && (remaining = maxLength - sheet.codePointCount) <= 100) {
                    if (remaining < -9999) {
                        remaining = -9999;
                    }

                    // The text change is animated only when the counter is already visible. A
                    // hidden counter first starts transparent at half scale and then grows in over
                    // 100 ms.
                    limitView.setText(LocaleController.formatNumber((long) remaining, ','), limitView.getVisibility() == View.VISIBLE, true);
                    if (limitView.getVisibility() != View.VISIBLE) {
                        limitView.setVisibility(View.VISIBLE);
                        limitView.setAlpha(0.0F);
                        limitView.setScaleX(0.5F);
                        limitView.setScaleY(0.5F);
                    }

                    // Clearing the listener before cancelling stops a pending hide listener from
                    // the else branch from firing after the counter is shown again.
                    limitView.animate().setListener(null).cancel();
                    limitView.animate().alpha(1.0F).scaleX(1.0F).scaleY(1.0F).setDuration(100L).start();
                    if (remaining < 0) {
                        ThemeUtils3.setTextColor(limitView, Theme.KEY_ERROR_TEXT, sheet.resourcesProvider);
                        withinLimit = false;
                    } else {
                        ThemeUtils3.setTextColor(limitView, Theme.KEY_SECONDARY_TEXT, sheet.resourcesProvider);
                        withinLimit = true;
                    }

                    limitOverlay.setText(LocaleController.formatNumber((long) remaining, ','), false, true);
                    limitOverlay.setAlpha(1.0F);
                } else {
                    // Hiding animates the counter out over 100 ms with a tagged listener, while
                    // the overlay disappears at once.
                    limitView.animate().alpha(0.0F).scaleX(0.5F).scaleY(0.5F).setDuration(100L).setListener(new TaggedAnimatorListener(this, (byte) 12));
                    limitOverlay.setAlpha(0.0F);
                    withinLimit = true;
                }

                // The send button is redrawn only when the within-limit state actually flips.
                if (sheet.captionWithinLimit != withinLimit) {
                    sheet.captionWithinLimit = withinLimit;
                    sheet.sendButtonView.invalidate();
                }

                // Unless the caption mode is locked, the caption expands once the field has more
                // than two lines of non-blank text.
                if (!sheet.captionModeLocked) {
                    sheet.setCaptionExpanded(editTextField.getEditText().getLineCount() > 2
                            && !TextUtils.isEmpty(editTextField.getText().toString().trim()));
                }

                sheet.updateLayout(true);
                return;
            default:
                EditorView editorView = (EditorView) target;
                // When the text has just become "0", a '.' is appended to give "0.". The flag is
                // cleared first and suppressChanges is held during the append, so the nested
                // onTextChanged returns early and the nested afterTextChanged goes to
                // onTextEdited. The finally block resets suppressChanges even if the append
                // throws.
                if (spanCleanupNeeded) {
                    spanCleanupNeeded = false;
                    suppressChanges = true;
                    try {
                        editable.append('.');
                    } finally {
                        suppressChanges = false;
                    }
                    editorView.editText.setSelection(editable.length());
                } else {
                    editorView.onTextEdited(editable);
                }
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        switch (this.kind) {
            case 0:
                return;
            default:
                EditorView editorView = (EditorView) target;
                FieldView editText = editorView.editText;
                // The left edge of the first line, minus horizontal scroll, is captured only when
                // all of a non-empty text is about to be deleted and a layout exists, because
                // after the delete that position is gone.
                if (charSequence.length() > 0 && count == charSequence.length() && after == 0 && editText.getLayout() != null) {
                    editorView.textLeft = editText.getLayout().getLineLeft(0) - editText.getScrollX();
                }
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (this.kind) {
            case 0:
                ActionSheet sheet = (ActionSheet) target;
                // A net insertion of at least one character marks the text for emoji span cleanup
                // in afterTextChanged.
                if (count - before >= 1) {
                    spanCleanupNeeded = true;
                }

                // The mention container is created on first use, and a search at the cursor
                // position runs only when it has an adapter.
                if (sheet.mentionContainer == null) {
                    sheet.createMentionContainer();
                }

                if (sheet.mentionContainer.getAdapter() != null) {
                    sheet.mentionContainer.setReversed(false);
                    sheet.mentionContainer.getAdapter().search(charSequence, sheet.commentTextView.getEditText().getSelectionStart(), null, false, false);
                    sheet.updateMentionsPosition();
                }

                return;
            default:
                // This is recomputed on every change, so it is true only when the new text is
                // exactly "0" after an insertion.
                this.spanCleanupNeeded = count > 0 && TextUtils.equals(charSequence, "0");
                EditorView editorView = (EditorView) target;
                // The animation is skipped while the editor ignores changes, while this watcher is
                // inside its own append, or when nothing was inserted or removed.
                if (editorView.ignoreChanges || this.suppressChanges || before == 0 && count == 0) {
                    return;
                }

                // An edit counts as growing when it adds at least as many characters as it
                // removes, and pure deletions never do.
                boolean growing = count > 0 && count >= before;
                Renderer renderer = editorView.renderer;
                // Animation needs the renderer to be enabled, attached and free of an active
                // pointer (-1). With an icon, the animation restarts from progress 0 unless it is
                // already running. Without one, the rotation steps by -160 when growing or +160
                // otherwise, through MiscUtils.addWrapped with bounds 360 and -360.
                if (renderer.animationEnabled && renderer.attached && renderer.activePointerId == -1) {
                    if (renderer.icon != null) {
                        if (renderer.icon.isRunning()) {
                            return;
                        }

                        renderer.icon.setProgress(0.0F);
                        renderer.icon.playAnimation();
                    } else {
                        renderer.rotation = MiscUtils.addWrapped(renderer.rotation, growing ? -160.0F : 160.0F, 360.0F, -360.0F);
                    }
                }
        }
    }
}
