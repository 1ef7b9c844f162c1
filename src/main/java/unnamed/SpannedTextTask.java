/*
 * Captures a SpannableStringBuilder, a flag value and two booleans so that
 * AndroidUtilities.buildSpannedText can run later through the ResultSupplier run method. Each run
 * call passes the stored values and returns whatever buildSpannedText produces.
 */
package unnamed;

import android.text.SpannableStringBuilder;

import org.telegram.messenger.AndroidUtilities;

public final class SpannedTextTask implements ResultSupplier {
    public final SpannableStringBuilder text;
    public final byte flags;
    public final boolean firstOption;
    public final boolean secondOption;

    public SpannedTextTask(SpannableStringBuilder text, int flags, boolean firstOption, boolean secondOption) {
        this.text = text;
        // The int is narrowed to a byte, so values outside -128..127 wrap; for example, 300 is
        // stored as 44.
        this.flags = (byte) flags;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
    }

    @Override
    public final Object run() {
        return AndroidUtilities.buildSpannedText(this.text, this.flags, this.firstOption, this.secondOption);
    }
}
