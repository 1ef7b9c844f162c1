/*
 * Caps an edit field at a fixed character count and, after each edit, tells a listener whether the
 * field is focused and non-empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import org.telegram.ui.Components.EditTextBoldCursor;

public final class MaxLengthTextWatcher implements TextWatcher {

    public final EditTextBoldCursor editText;
    public final BottomEditTextLayout listener;
    public final int maxLength;

    /**
     * Set while the watcher rewrites the text itself, since setText fires afterTextChanged again.
     */
    public boolean updatingText;

    public MaxLengthTextWatcher(EditTextBoldCursor editText, int maxLength, BottomEditTextLayout listener) {
        this.editText = editText;
        this.maxLength = maxLength;
        this.listener = listener;
    }


    @Override
    public final void afterTextChanged(Editable s) {
        EditTextBoldCursor editText = this.editText;
        CharSequence text = editText.getText();
        if (!this.updatingText && text.length() > this.maxLength) {
            this.updatingText = true;
            // Example: maxLength 5 and pasted "abcdefg" becomes "abcde" with the cursor at 5; a
            // negative maxLength would make subSequence throw.
            text = text.subSequence(0, this.maxLength);
            editText.setText(text);
            editText.setSelection(editText.length());
            this.updatingText = false;
        }

        boolean focused = editText.isFocused();
        boolean notEmpty = !TextUtils.isEmpty(text);
        // Also runs for the nested call from setText, so the listener can be told twice per
        // truncation.
        this.listener.onTextStateChanged(focused, notEmpty);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}
}
