/*
 * Wraps a ButtonDrawable. It draws the wrapped drawable first, then paints a background and a
 * border over the full bounds through DrawingHelper. The corner radius is half the shorter side,
 * and the wrapper's alpha is passed as a 0–1 fraction. Bounds and alpha are pushed down to the
 * wrapped drawable, and its redraw and scheduling requests come back through this wrapper's
 * Callback methods.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class AlphaDrawableWrapper extends Drawable implements Drawable.Callback {
    public final ButtonDrawable wrappedDrawable;
    public int alpha = 0xFF;
    public final RectF boundsF = new RectF();

    public AlphaDrawableWrapper(ButtonDrawable wrappedDrawable) {
        this.wrappedDrawable = wrappedDrawable;
        // Registering as callback routes the wrapped drawable's invalidate and schedule calls to
        // the three Callback methods below, which re-issue them for this wrapper.
        wrappedDrawable.setCallback(this);
    }

    @Override
    public void setColorFilter( ColorFilter colorFilter) {
        wrappedDrawable.getClass();
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        wrappedDrawable.setBounds(bounds);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        wrappedDrawable.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void draw( Canvas canvas) {
        wrappedDrawable.draw(canvas);
        Rect bounds = getBounds();
        this.boundsF.set(bounds);

        RectF rect = this.boundsF;
        float width = rect.width();
        float r = (float) (Math.min(width, rect.height()) / 2);
        // Example: bounds 100×40 give r = 20, and alpha 128 gives 128/255 ≈ 0.5.
        DrawingHelper.drawBackground(canvas, rect, r, (float) this.alpha / 0xFF);
        DrawingHelper.drawBorder((float)(Math.min(width, rect.height()) / 2), (float) alpha / 0xFF, 0, canvas, rect);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void invalidateDrawable( Drawable drawable) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable( Drawable drawable,  Runnable runnable, long when) {
        scheduleSelf(runnable, when);
    }

    @Override
    public void unscheduleDrawable( Drawable drawable,  Runnable runnable) {
        unscheduleSelf(runnable);
    }
}
