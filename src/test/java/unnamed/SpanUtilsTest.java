/*
 * Checks SpanUtils.setUniqueSpan on one span that matches the new span and three that each differ
 * in one way. Only the span with the same class, the same range and SPAN_EXCLUSIVE_EXCLUSIVE flags
 * is removed. The new span is then added over that range with those flags.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpanUtilsTest {

    /** Only a span of the same class over the same range with exclusive-exclusive flags is replaced; the others stay. */
    @Test
    public void replacesOnlyTheSameKindOverTheSameRange() {
        SpannableStringBuilder text = new SpannableStringBuilder("abcdef");
        StyleSpan same = new StyleSpan(1);
        StyleSpan otherRange = new StyleSpan(1);
        StyleSpan otherFlags = new StyleSpan(2);
        UnderlineSpan otherClass = new UnderlineSpan();
        // Same class, range and flags as the new span, so this is the only span expected to go.
        text.setSpan(same, 1, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Differs only in its end, 3 instead of 4.
        text.setSpan(otherRange, 1, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Same range but inclusive-inclusive flags, so it stays.
        text.setSpan(otherFlags, 1, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Same range and flags as the new span but an UnderlineSpan, so a class mismatch alone
        // keeps it.
        text.setSpan(otherClass, 1, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan added = new StyleSpan(3);
        SpanUtils.setUniqueSpan(text, added, 1, 4);
        // The survivors come back in insertion order with the new span last.
        assertArrayEquals(new Object[]{otherRange, otherFlags, added}, text.getSpans(0, 6, StyleSpan.class));
        assertArrayEquals(new Object[]{otherClass}, text.getSpans(0, 6, UnderlineSpan.class));
        assertArrayEquals(new int[]{1, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE},
                new int[]{text.getSpanStart(added), text.getSpanEnd(added), text.getSpanFlags(added)});
    }
}
