/*
 * Image span that tints its drawable with the current paint color, using MULTIPLY, before drawing.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public final class TintedImageSpan extends ImageSpan {
    public int tintColor;

    @Override
    public final void draw(Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The last color is cached so a new filter is built only when the paint color changes;
        // since the cache starts at 0, a paint color of 0 sets no tint until another color is
        // seen.
        if (paint.getColor() != this.tintColor && getDrawable() != null) {
            int color = paint.getColor();
            this.tintColor = color;
            // MULTIPLY scales the drawable's colors by the paint color instead of replacing them.
            getDrawable().setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
        }
        super.draw(canvas, charSequence, start, end, x, top, y, bottom, paint);
    }

    public TintedImageSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }
}
