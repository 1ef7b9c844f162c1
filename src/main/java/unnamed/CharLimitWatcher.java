/*
 * TextWatcher that shows the remaining character allowance in a NumberTextView only once fewer
 * than 30 remain, and hides it with animation otherwise; only afterTextChanged does work.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.NumberTextView;

public final class CharLimitWatcher implements TextWatcher {
    public final NumberTextView counter;
    public final short maxLength;

    public CharLimitWatcher(int maxLength, NumberTextView counter) {
        this.maxLength = (short) maxLength;
        this.counter = counter;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Counts code points, so an emoji stored as a surrogate pair costs one, not two chars.
        int codePointCount = Character.codePointCount(editable, 0, editable.length());
        // Example: maxLength 100 and 75 code points give 25, which is shown; past the limit the
        // value goes negative and is still shown.
        int remaining = maxLength - codePointCount;
        NumberTextView numberTextView = this.counter;
        if (remaining < 30) {
            // The number change animates only if the counter was already visible.
            numberTextView.setNumber(remaining, numberTextView.getVisibility() == View.VISIBLE);
            AndroidUtilities.setVisibleAnimated(numberTextView, true, true);
        } else {
            AndroidUtilities.setVisibleAnimated(numberTextView, false, true);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
