/*
 * Puts a ScaledTextSpan over three lines of a five-line text and calls chooseHeight once per line
 * with fresh font metrics. The line bounds passed in decide the outcome: dp(10) of padding is
 * added above the span's first line and below its last line only.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.AndroidUtilities;

@RunWith(RobolectricTestRunner.class)
public class ScaledTextSpanTest {

    /**
     * Each call gets fresh metrics because chooseHeight changes the object it is given.
     */
    private static Paint.FontMetricsInt metrics() {
        Paint.FontMetricsInt fm = new Paint.FontMetricsInt();
        fm.top = -20;
        fm.ascent = -18;
        fm.descent = 5;
        fm.bottom = 6;
        return fm;
    }

    @Test
    public void padsAboveTheSpansFirstLineAndBelowItsLastLineOnly() {
        ScaledTextSpan span = new ScaledTextSpan(30f);
        SpannableString text = new SpannableString("head\nfirst\nmid\nlast\ntail");
        text.setSpan(span, 5, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int pad = AndroidUtilities.dp(10f);

        Paint.FontMetricsInt first = metrics();
        span.chooseHeight(text, 5, 11, 0, 0, first);
        assertEquals(-20 - pad, first.top);
        assertEquals(-18 - pad, first.ascent);
        assertEquals(5, first.descent);
        assertEquals(6, first.bottom);

        Paint.FontMetricsInt middle = metrics();
        // A line strictly inside the span is left unchanged.
        span.chooseHeight(text, 11, 15, 0, 0, middle);
        assertEquals(-18, middle.ascent);
        assertEquals(5, middle.descent);

        Paint.FontMetricsInt last = metrics();
        span.chooseHeight(text, 15, 20, 0, 0, last);
        assertEquals(-18, last.ascent);
        assertEquals(5 + pad, last.descent);
        assertEquals(6 + pad, last.bottom);
    }
}
