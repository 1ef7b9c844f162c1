/*
 * Caps the text of an EditTextBoldCursor: mode 0 keeps at most 32 characters and any other mode at
 * most 40. When input runs over, the excess is cut from the end, the field shakes and a
 * keyboard-tap haptic plays. Mode 0 always tries the haptic; other modes skip it when
 * PlusSettings.disableActionsVibrations is set. The before-change and on-change callbacks do
 * nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.HapticFeedbackConstants;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.PlusSettings;
import org.telegram.ui.Components.EditTextBoldCursor;

public final class MaxLengthWatcher implements TextWatcher {
    public final EditTextBoldCursor editText;
    /**
     * Set while trimming, because deleting from the Editable fires afterTextChanged again; the
     * nested call sees the flag and returns without a second shake.
     */
    public boolean trimming;
    public final byte limitMode;

    public MaxLengthWatcher(EditTextBoldCursor editText, byte limitMode) {
        this.limitMode = limitMode;
        this.editText = editText;
    }

    private final void beforeChangeShort(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void beforeChangeLong(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onChangeShort(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onChangeLong(int i, int i2, int i3, CharSequence charSequence) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        View view = this.editText;
        switch (this.limitMode) {
            case 0:
                // Example: pasting 50 characters deletes positions 32 to 50, leaving 32.
                if (!this.trimming && editable.length() > 32) {
                    this.trimming = true;
                    editable.delete(32, editable.length());
                    AndroidUtilities.shakeView(view);
                    // A failing haptic call is swallowed, so the flag is still reset afterwards.
                    try {
                        view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                    } catch (Exception unused) {
                    }
                    this.trimming = false;
                    break;
                }
                break;
            default:
                if (!this.trimming && editable.length() > 40) {
                    this.trimming = true;
                    editable.delete(40, editable.length());
                    AndroidUtilities.shakeView(view);
                    try {
                        if (!PlusSettings.disableActionsVibrations) {
                            view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                        }
                    } catch (Exception unused) {
                    }
                    this.trimming = false;
                    break;
                }
                break;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        switch (this.limitMode) {
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (this.limitMode) {
        }
    }
}
