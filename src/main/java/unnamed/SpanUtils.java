/*
 * Sets a span with SPAN_EXCLUSIVE_EXCLUSIVE over start to end after first removing spans of the
 * same class that cover exactly that range with exactly those flags. Repeated calls therefore
 * leave one such span instead of stacking copies.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

public abstract class SpanUtils {
    public static final SpanKey sentinel = new SpanKey((byte) 14);

    public static void setUniqueSpan(SpannableStringBuilder spannableStringBuilder, Object span, int start, int end) {
        for (Object obj : spannableStringBuilder.getSpans(start, end, span.getClass())) {
            if (spannableStringBuilder.getSpanStart(obj) == start && spannableStringBuilder.getSpanEnd(obj) == end && spannableStringBuilder.getSpanFlags(obj) == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) {
                spannableStringBuilder.removeSpan(obj);
            }
        }
        spannableStringBuilder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
