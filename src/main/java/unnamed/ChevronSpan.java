/*
 * Replaces a span of text with a small right-pointing chevron, stroked in the surrounding text's
 * color, using one paint and one path reused on every draw.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.style.ReplacementSpan;

import org.telegram.messenger.AndroidUtilities;

public final class ChevronSpan extends ReplacementSpan {

    public final Paint strokePaint;
    public final Path chevronPath;
    public final float strokeSize;

    public ChevronSpan() {
	strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	chevronPath = new Path();
	strokeSize = 3.25f;
	strokePaint.setStyle(Paint.Style.STROKE);
	strokePaint.setStrokeWidth(AndroidUtilities.dp(1.25f));
	strokePaint.setStrokeCap(Paint.Cap.ROUND);
	strokePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
	// The chevron starts 3dp right of the span's x and is centered 0.36 text sizes above the
	// baseline; each arm reaches strokeSize dp up, down and right from there.
	float left = x + AndroidUtilities.dpf(3.0f);
	float centerY = y - (paint.getTextSize() * 0.36f);
	int color = paint.getColor();
	Paint chevronPaint = strokePaint;
	chevronPaint.setColor(color);
	Path path = chevronPath;
	// rewind drops the previous draw's segments so the shared path holds only this chevron.
	path.rewind();
	float size = strokeSize;
	path.moveTo(left, centerY - AndroidUtilities.dpf(size));
	path.lineTo(AndroidUtilities.dpf(size) + left, centerY);
	path.lineTo(left, centerY + AndroidUtilities.dpf(size));
	canvas.drawPath(path, chevronPaint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
	// The width covers the 3dp lead-in, the 3.25dp arm and 1dp more for the rounded stroke, so
	// dp(7.25) in all.
	return AndroidUtilities.dp(strokeSize + 3.0f + 1.0f);
    }
}
