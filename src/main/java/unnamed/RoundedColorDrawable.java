/*
 * Drawable that fills its bounds with a single-color rounded rectangle, then draws the
 * AndroidUtilities round-rect overlay over the same rect.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import org.telegram.messenger.AndroidUtilities;

public final class RoundedColorDrawable extends Drawable {
    public final float radius;
    public final Paint paint;

    public RoundedColorDrawable(float r, int color) {
        super();
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, smoothing the rounded corners.
        this.paint = new Paint(1);
        this.radius = r;
        this.paint.setColor(color);
    }

    @Override
    public final void draw(Canvas canvas) {
        // Reuses the shared rectTmp instead of allocating; its contents are overwritten on every
        // draw.
        RectF rect = AndroidUtilities.rectTmp;
        rect.set(this.getBounds());
        canvas.drawRoundRect(rect, this.radius, this.radius, this.paint);
        AndroidUtilities.drawRoundRectOverlay(canvas, rect, this.radius);
    }

    /**
     * setAlpha and setColorFilter are no-ops, so the paint's color alone sets the look.
     */
    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public final int getOpacity() {
        // -2 is PixelFormat.TRANSPARENT.
        return -2;
    }
}
