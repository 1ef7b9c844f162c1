/*
 * Replaces a text range with a filled dot whose width and height are given in dp.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import org.telegram.messenger.AndroidUtilities;

public final class CircleSpan extends ReplacementSpan {
    public final Paint paint;

    public float dotWidth = 3.0f;
    public float dotHeight = 3.0f;
    public int verticalOffset;

    public CircleSpan() {
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public final void draw(Canvas canvas, CharSequence charSequence, int start, int end, float startX, int top, int baseline, int bottom, Paint textPaint) {
        // A text colour of 0 leaves the dot paint with its previous colour.
        if (textPaint.getColor() != 0) {
            paint.setColor(textPaint.getColor());
        }

        float width = AndroidUtilities.dpf(dotWidth) / 2;
        float height = AndroidUtilities.dpf(dotHeight) / 2;
        // The centre x is half the dot width right of startX. The centre y is (bottom - top) / 2
        // in integer division plus verticalOffset, not shifted by top. Example: dotWidth and
        // dotHeight of 3 at density 2 give centre startX+3 and radius 3px.
        canvas.drawCircle(startX + width, (bottom - top) / 2 + verticalOffset, height, paint);
    }

    @Override
    public final int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        return AndroidUtilities.dp(dotWidth);
    }
}
