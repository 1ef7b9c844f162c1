/*
 * An Android input filter that caps a text field at maxLength Unicode code points rather than
 * chars, trimming or rejecting inserted text.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

public abstract class CodePointLengthFilter implements InputFilter {
    public final short maxLength;

    public CodePointLengthFilter(int maxLength) {
        this.maxLength = (short) maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned spanned, int dstart, int dend) {
        // Counts the code points already in the field, leaving out the range dstart..dend that is
        // being replaced.
        int codePointCount = Character.codePointCount(spanned, 0, spanned.length()) - Character.codePointCount(spanned, dstart, dend);
        int remaining = this.maxLength - codePointCount;
        if (remaining <= 0) {
            return "";
        }
        if (remaining >= Character.codePointCount(source, start, end)) {
            return null;
        }
        // Example: maxLength 5, field "abcd", inserting "xyz" gives remaining 1, so only "x" is
        // kept.
        int keep = Character.offsetByCodePoints(source, start, remaining);
        // Never cut a surrogate pair in half.
        if (Character.isHighSurrogate(source.charAt(keep - 1))) {
            keep--;
            if (keep == start) {
                return "";
            }
        }
        return source.subSequence(start, keep);
    }
}
