/*
 * Fills its bounds with a rectangle whose corners are rounded by 8dp, in color or, while dark is
 * set, in colorDark. setColors stores both and asks for a redraw. Alpha and colour filter go
 * straight to the one paint, whose colour each draw sets again.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import org.telegram.messenger.AndroidUtilities;

/**
 * Rounded background behind an icon, in its light or its dark colour.
 */
public final class IconBackgroundDrawable extends Drawable {
    public final byte type;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    public int color;
    public int colorDark;
    /**
     * This is read on every draw, but setting it requests no redraw on its own, unlike setColors.
     */
    public boolean dark;

    public IconBackgroundDrawable(byte type) {
        this.type = type;
    }

    public final void setColors(int color, int colorDark) {
        this.color = color;
        this.colorDark = colorDark;
        invalidateSelf();
    }

    @Override
    public final void draw(Canvas canvas) {
        paint.setColor(dark ? colorDark : color);
        rect.set(getBounds());
        // The radius is recomputed in pixels on each draw, so it follows the current density.
        float radius = AndroidUtilities.dp(8);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    @Override
    public final void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }
}
