/*
 * Parses the path data once, then refits a transformed copy to the bounds on each change and fills
 * it at a low alpha. The intrinsic size is the width and height given at construction, not the
 * path's size.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.graphics.PathParser;

/**
 * A placeholder shape from SVG path data, filled in one translucent grey and fitted into the
 * drawable's bounds; shown in a view (the parent) until the picture that it stands for is there.
 */
public final class SvgDrawable extends Drawable {
    private final Path path;
    private final RectF pathBounds = new RectF();
    private final Path drawPath = new Path();
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int width;
    private final int height;

    public SvgDrawable(View parent, String pathData, int width, int height) {
        this.width = width;
        this.height = height;
        path = PathParser.createPathFromPathData(pathData);
        // Exact bounds are measured once. path itself is never altered; each refit writes into
        // drawPath.
        path.computeBounds(pathBounds, true);
        paint.setColor(0x1a000000);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // An empty path leaves drawPath empty, and draw skips it too.
        if (pathBounds.isEmpty()) {
            return;
        }
        // The smaller ratio keeps the aspect: a 10 by 20 path in 100 by 100 bounds gets min(10, 5)
        // = 5, so it is drawn 50 by 100.
        float scale = Math.min(bounds.width() / pathBounds.width(), bounds.height() / pathBounds.height());
        // Centre to origin, scale, then move: post-multiplying keeps that order so the scale does
        // not also stretch the offsets.
        matrix.setTranslate(-pathBounds.centerX(), -pathBounds.centerY());
        matrix.postScale(scale, scale);
        matrix.postTranslate(bounds.exactCenterX(), bounds.exactCenterY());
        path.transform(matrix, drawPath);
    }

    @Override
    public void draw(Canvas canvas) {
        if (pathBounds.isEmpty()) {
            return;
        }
        canvas.drawPath(drawPath, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void setAlpha(int alpha) {
        // Keeps 0x1a as the ceiling: alpha 255 gives 26, and 128 gives 128 * 26 / 255 = 13 after
        // integer division.
        paint.setAlpha(alpha * 0x1a / 255);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
