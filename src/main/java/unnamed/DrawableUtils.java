package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

/** Placing and drawing drawables around a point. */
public final class DrawableUtils {

    /** Draws the drawable as a size by size square centered on (cx, cy). */
    public static void drawCentered(Canvas canvas, Drawable drawable, float cx, float cy, float size) {
        if (drawable == null) {
            return;
        }
        drawable.setBounds((int) (cx - size / 2f), (int) (cy - size / 2f), (int) (cx + size / 2f), (int) (cy + size / 2f));
        drawable.draw(canvas);
    }

    /** Gives the drawable its own size, placed against the point (x, y) as gravity says. */
    public static void setBoundsAt(Drawable drawable, float x, float y, int gravity) {
        Rect point = new Rect((int) x, (int) y, (int) x, (int) y);
        Rect bounds = new Rect();
        Gravity.apply(gravity, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), point, bounds);
        drawable.setBounds(bounds);
    }

    /** Draws the drawable scaled about the center of its bounds. */
    public static void drawScaled(Canvas canvas, Drawable drawable, float scale) {
        Rect bounds = drawable.getBounds();
        canvas.save();
        canvas.scale(scale, scale, bounds.exactCenterX(), bounds.exactCenterY());
        drawable.draw(canvas);
        canvas.restore();
    }
}
