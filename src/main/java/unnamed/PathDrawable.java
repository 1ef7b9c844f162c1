/*
 * Fills a subclass-built path with an anti-aliased white paint. buildPath runs on every draw, so
 * subclasses refill path there each frame.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public abstract class PathDrawable extends Drawable {
    public final RectF bounds;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path;

    public PathDrawable() {
        paint.setColor(-1);
        this.bounds = new RectF();
        this.path = new Path();
    }

    public abstract void buildPath();

    @Override
    public final void draw(Canvas canvas) {
        buildPath();
        canvas.drawPath(this.path, this.paint);
    }

    @Override
    public final int getOpacity() {
        // -2 is PixelFormat.TRANSLUCENT; alpha and color filter requests are ignored.
        return -2;
    }

    @Override
    public final void setAlpha(int i) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }
}
