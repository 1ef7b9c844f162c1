/*
 * Text span that copies a stored paint's colour, typeface, flags, size, baseline shift and
 * background colour onto the paint Android hands it, both when drawing and when measuring, so the
 * text is laid out and drawn with the same metrics. With no stored paint the span changes nothing.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class PaintStyleSpan extends MetricAffectingSpan {
    /**
     * Source of all copied attributes; null turns both update methods into no-ops.
     */
    public TextPaint textPaint;

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        TextPaint source = this.textPaint;
        if (source != null) {
            textPaint.setColor(source.getColor());
            textPaint.setTypeface(source.getTypeface());
            textPaint.setFlags(source.getFlags());
            textPaint.setTextSize(source.getTextSize());
            textPaint.baselineShift = source.baselineShift;
            textPaint.bgColor = source.bgColor;
        }
    }

    @Override
    public final void updateMeasureState(TextPaint textPaint) {
        // Same copy as in drawing, so measured width and height match what is drawn.
        TextPaint source = this.textPaint;
        if (source != null) {
            textPaint.setColor(source.getColor());
            textPaint.setTypeface(source.getTypeface());
            textPaint.setFlags(source.getFlags());
            textPaint.setTextSize(source.getTextSize());
            textPaint.baselineShift = source.baselineShift;
            textPaint.bgColor = source.bgColor;
        }
    }
}
