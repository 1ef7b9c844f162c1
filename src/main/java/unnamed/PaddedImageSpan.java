/*
 * An ImageSpan that reports two thirds of the size ImageSpan computes. It draws the image shifted
 * down by half the line box height plus dp(1). Before each draw, it copies the text paint's alpha
 * onto secondaryDrawable.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import org.telegram.messenger.AndroidUtilities;

public final class PaddedImageSpan extends ImageSpan {
    public final Drawable secondaryDrawable;
    public PaddedImageSpan(Drawable drawable, Drawable secondaryDrawable) {
        super(drawable);
        this.secondaryDrawable = secondaryDrawable;
    }

    @Override
    public final void draw(Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        canvas.save();
        // The shift is dp(1) plus the integer half of bottom minus top. With top 0, bottom 40 and
        // density 2, that gives 22 px.
        canvas.translate(0.0f, AndroidUtilities.dp(1.0f) + ((bottom - top) / 2));
        this.secondaryDrawable.setAlpha(paint.getAlpha());
        super.draw(canvas, charSequence, start, end, x, top, y, bottom, paint);
        // restore undoes the translate, so it does not carry over to anything drawn after this
        // span.
        canvas.restore();
    }

    @Override
    public final int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        // The size is divided as an integer and then doubled; a width of 31 gives 10 << 1 = 20.
        return (super.getSize(paint, charSequence, start, end, fontMetricsInt) / 3) << 1;
    }
}
