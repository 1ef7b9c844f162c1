package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import org.telegram.messenger.AndroidUtilities;

public final class PaddedImageSpan extends ImageSpan {
    public final Drawable secondaryDrawable;
    public PaddedImageSpan(Drawable drawable, Drawable drawable2) {
        super(drawable);
        this.secondaryDrawable = drawable2;
    }

    @Override
    public final void draw(Canvas canvas, CharSequence charSequence, int i, int i2, float f, int i3, int i4, int i5, Paint paint) {
        canvas.save();
        // Shifts the image down by 1dp plus half the line span (bottom minus top) before the
        // parent draws it.
        canvas.translate(0.0f, AndroidUtilities.dp(1.0f) + ((i5 - i3) / 2));
        // The secondary drawable follows the text paint's alpha; the main drawable is drawn by the
        // parent.
        this.secondaryDrawable.setAlpha(paint.getAlpha());
        super.draw(canvas, charSequence, i, i2, f, i3, i4, i5, paint);
        canvas.restore();
    }

    @Override
    public final int getSize(Paint paint, CharSequence charSequence, int i, int i2, Paint.FontMetricsInt fontMetricsInt) {
        // The reported width is two thirds of the parent's, rounded down: 100 gives 33, then 66.
        return (super.getSize(paint, charSequence, i, i2, fontMetricsInt) / 3) << 1;
    }
}
