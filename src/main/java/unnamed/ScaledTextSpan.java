/*
 * Text span that forces a fixed text size, reserves a small leading margin and pads the lines it
 * covers vertically. Android calls the measure and draw hooks while sizing glyphs and calls
 * chooseHeight once per line, so the span's block gets extra room above its first line and below
 * its last.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.LeadingMarginSpan;
import android.text.style.LineHeightSpan;
import android.text.style.MetricAffectingSpan;

import org.telegram.messenger.AndroidUtilities;

public final class ScaledTextSpan extends MetricAffectingSpan implements LeadingMarginSpan, LineHeightSpan {
    public final float textSize;

    public ScaledTextSpan(float textSize) {
        this.textSize = textSize;
    }

    @Override
    public final void chooseHeight(CharSequence charSequence, int start, int end, int spanstartv, int lineHeight, Paint.FontMetricsInt fontMetricsInt) {
        if (charSequence instanceof Spanned) {
            Spanned spanned = (Spanned) charSequence;
            // A line starting at or before the span start is its first line and gets 10 dp more
            // above; a line ending at or after the span end is its last line and gets 10 dp more
            // below.
            if (start <= spanned.getSpanStart(this)) {
                fontMetricsInt.ascent -= AndroidUtilities.dp(10.0f);
                fontMetricsInt.top -= AndroidUtilities.dp(10.0f);
            }
            if (end >= spanned.getSpanEnd(this)) {
                fontMetricsInt.descent += AndroidUtilities.dp(10.0f);
                fontMetricsInt.bottom += AndroidUtilities.dp(10.0f);
            }
        }
    }

    @Override
    public final void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top, int baseline, int bottom, CharSequence charSequence, int start, int end, boolean first, Layout layout) {
    }

    @Override
    public final int getLeadingMargin(boolean first) {
        // A 2 dp indent is reserved, and drawLeadingMargin paints nothing into it.
        return AndroidUtilities.dp(2.0f);
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        textPaint.setTextSize(this.textSize);
    }

    @Override
    public final void updateMeasureState(TextPaint textPaint) {
        textPaint.setTextSize(this.textSize);
        // Measuring also resets horizontal scaling to 1, which the draw state leaves as it is.
        textPaint.setTextScaleX(1.0f);
    }
}
