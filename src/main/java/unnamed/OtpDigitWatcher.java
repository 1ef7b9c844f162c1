/*
 * Watches one field, chosen by index, in a VerificationCodeView's row of single-character code
 * fields. Typing moves focus to the next field, and a paste spreads its characters over this field
 * and the ones after it. When the last field is filled, or the second-to-last receives a paste, a
 * complete code is submitted.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import org.telegram.ui.Components.EditTextBoldCursor;

public final class OtpDigitWatcher implements TextWatcher {
    public final VerificationCodeView owner;
    public final int index;

    public OtpDigitWatcher(VerificationCodeView codeView, int i) {
        this.owner = codeView;
        this.index = i;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        VerificationCodeView codeView = this.owner;
        // Set while this watcher writes into fields itself, so the watchers fired by those writes
        // return at once instead of spreading the text again.
        if (codeView.ignoreTextChange) {
            return;
        }
        int length = editable.length();
        if (length < 1) {
            return;
        }
        int i = this.index;
        if (length > 1) {
            // Pasted text is spread over this field and the following ones
            String obj = editable.toString();
            codeView.ignoreTextChange = true;
            int i2 = 0;
            // Example: codeLength 6, index 4, pasted "123" gives min(2, 3) = 2 steps. Field 4
            // keeps "1", field 5 gets "2", and "3" is dropped.
            while (i2 < Math.min(codeView.codeLength - i, length)) {
                if (i2 == 0) {
                    editable.replace(0, length, obj.substring(i2, i2 + 1));
                } else {
                    codeView.codeFields[i + i2].setText(obj.substring(i2, i2 + 1));
                }
                i2++;
            }
            codeView.ignoreTextChange = false;
        }
        // The last field has no successor, so focus stays there. Otherwise the cursor goes to the
        // end of the next field before it takes focus.
        if (i != codeView.codeLength - 1) {
            EditTextBoldCursor[] editTextBoldCursorArr = codeView.codeFields;
            EditTextBoldCursor editTextBoldCursor = editTextBoldCursorArr[i + 1];
            editTextBoldCursor.setSelection(editTextBoldCursor.length());
            codeView.codeFields[i + 1].requestFocus();
        }
        // length is measured before the paste is spread, so a paste into the second-to-last field
        // still triggers the check. Submission happens only when getCode returns exactly
        // codeLength characters.
        if (i == codeView.codeLength - 1 || (i == codeView.codeLength - 2 && length >= 2)) {
            if (VerificationCodeView.getCode(codeView).length() == codeView.codeLength) {
                codeView.submitCode(null);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
