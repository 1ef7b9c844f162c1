/*
 * Checks IconSpan's horizontal size and its handling of font metrics, using a 24x24
 * GradientDrawable and a plain Paint under Robolectric.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.AndroidUtilities;

@RunWith(RobolectricTestRunner.class)
public class IconSpanTest {

    /** Width comes from fixedWidth, else size or the drawable's own width, scaled; font metrics set the size and the line. */
    @Test
    public void widthAndLineMetrics() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setSize(24, 24);
        IconSpan span = new IconSpan(drawable);
        Paint paint = new Paint();
        span.sizeScale = 1.5f;
        span.scaleX = -1f;
        // Without fixedWidth the drawable's 24 is scaled by sizeScale 1.5 to give 36. A negative
        // scaleX of -1 still yields a positive width, so only its magnitude is used.
        assertEquals(36, span.getSize(paint, "x", 0, 1, null));
        span.fixedWidth = 10;
        span.scaleX = -2f;
        // fixedWidth 10 replaces the drawable width and is scaled by the magnitude of -2, giving
        // 20.
        assertEquals(20, span.getSize(paint, "x", 0, 1, null));

        Paint.FontMetricsInt metrics = new Paint.FontMetricsInt();
        metrics.ascent = -30;
        metrics.descent = 8;
        metrics.top = -33;
        metrics.bottom = 10;
        span.setFontMetrics(metrics);
        // size becomes descent minus ascent: 8 - (-30) = 38. The drawable bounds are resized to
        // that height.
        assertEquals(38, span.size);
        assertEquals(38, drawable.getBounds().height());
        Paint.FontMetricsInt line = new Paint.FontMetricsInt();
        // Once size is set, the width comes out as 38 × 1.5 × 2 = 114 rather than from fixedWidth.
        // The passed line metrics are filled from the stored font metrics.
        assertEquals(114, span.getSize(paint, "x", 0, 1, line));
        assertEquals(-30, line.ascent);
        assertEquals(8, line.descent);
        assertEquals(-33, line.top);
        assertEquals(10, line.bottom);

        span.setFontMetrics(new Paint.FontMetricsInt());
        // All-zero metrics give a height of 0, so size falls back to dp(20).
        assertEquals(AndroidUtilities.dp(20), span.size);
    }
}
