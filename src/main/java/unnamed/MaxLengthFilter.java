/*
 * Limits text input to 128 characters and gives shake and error-haptic feedback when an edit is
 * refused outright.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

import org.telegram.messenger.AndroidUtilities;

public final class MaxLengthFilter extends InputFilter.LengthFilter {
    public final EditOwner owner;

    public MaxLengthFilter(EditOwner editOwner) {
        super(128);
        this.owner = editOwner;
    }

    @Override
    public final CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
        CharSequence filter = super.filter(charSequence, i, i2, spanned, i3, i4);
        // LengthFilter returns null to accept, an empty string when nothing fits, or a truncated
        // part; only the fully refused case gives feedback.
        if (filter != null && filter.length() == 0) {
            AndroidUtilities.shakeView(this.owner.view);
            HapticEffect.ERROR.vibrate();
        }
        return filter;
    }
}
