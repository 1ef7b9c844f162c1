/*
 * Watches an amount field. It trims input to two decimal places and drops the last typed character
 * when the text does not parse as a TON amount. Otherwise it reports the parsed value, or zero for
 * empty input, to the sheet.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

public final class AmountTextWatcher implements TextWatcher {
    public final AmountInputSheet listener;

    public AmountTextWatcher(AmountInputSheet sheet) {
        this.listener = sheet;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String editable2;
        long j;
        StarsBalance amount;
        if (editable == null) {
            editable2 = "";
        } else {
            editable2 = editable.toString();
        }
        // At most two digits after the decimal point.
        int indexOf = editable2.indexOf(46);
        // For "1.234" the dot is at index 1 and three digits follow, so index 4 onward is deleted;
        // the edit calls this watcher again, which then reports the trimmed value.
        if (indexOf >= 0 && (editable2.length() - indexOf) - 1 > 2) {
            editable.delete(indexOf + 3, editable2.length());
            return;
        }
        // A lone "." counts as empty so a fraction can be started, and it reports zero.
        boolean isEmpty = editable2.isEmpty() || ".".equals(editable2);
        if (isEmpty) {
            amount = null;
        } else {
            amount = StarsBalance.parse(editable2, CurrencyType.TON);
        }
        if (isEmpty || amount != null) {
            if (isEmpty) {
                j = 0;
            } else {
                j = amount.value;
            }
            this.listener.onAmountChanged(j);
            return;
        }
        // Text that fails to parse loses its last character, which removes the keystroke that
        // broke it.
        editable.delete(editable2.length() - 1, editable2.length());
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
