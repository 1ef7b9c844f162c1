/*
 * Checks SpanBundleUtils.spanToBundle. It reads the span's start, end and flags from the text,
 * stores the given index as passed, and stores the extras bundle under KEY_EXTRA only when it is
 * not null.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpanBundleUtilsTest {

    /** A span's start, end, flags and index go under their keys; the extras bundle is stored only when given. */
    @Test
    public void storesSpanPlacementAndOptionalExtras() {
        SpannableString text = new SpannableString("hello world");
        StyleSpan span = new StyleSpan(1);
        // These values are all non-zero and differ from one another. Because getInt returns 0 for
        // a missing key, a missing or swapped key would fail the checks.
        text.setSpan(span, 2, 7, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        Bundle extras = new Bundle();

        // The index 4 matches none of the span's own values, so it must come from the argument.
        Bundle b = SpanBundleUtils.spanToBundle(text, span, 4, extras);
        assertEquals(2, b.getInt(SpanBundleUtils.KEY_START));
        assertEquals(7, b.getInt(SpanBundleUtils.KEY_END));
        assertEquals(Spanned.SPAN_EXCLUSIVE_INCLUSIVE, b.getInt(SpanBundleUtils.KEY_FLAGS));
        assertEquals(4, b.getInt(SpanBundleUtils.KEY_INDEX));
        // assertSame shows the extras bundle itself is stored, not a copy.
        assertSame(extras, b.getBundle(SpanBundleUtils.KEY_EXTRA));
        assertFalse(SpanBundleUtils.spanToBundle(text, span, 4, null).containsKey(SpanBundleUtils.KEY_EXTRA));
    }
}
