/*
 * Text span that draws nothing and reserves a fixed width of widthDp density-independent pixels,
 * converted to pixels on each measure.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import org.telegram.messenger.AndroidUtilities;

public final class FixedWidthSpan extends ReplacementSpan {

    public final byte widthDp;

    public FixedWidthSpan(final int widthDp) {
        this.widthDp = (byte) widthDp;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // fm is left untouched, so the span adds width only and does not change the line metrics.
        return AndroidUtilities.dp(this.widthDp);
    }

}
