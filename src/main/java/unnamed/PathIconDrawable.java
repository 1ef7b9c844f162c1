/*
 * Draws a square icon in one of two ways, picked by kind. Kinds 0 and 1 stretch a supplied bitmap
 * over the bounds with a supplied paint, report 24dp sizes and ignore alpha and color filters. Any
 * other kind, which the no-argument constructor uses, fills a shared vector path defined on a 52
 * by 52 grid in white into its own bitmap the size of the bounds. That bitmap is kept until the
 * bounds change size, these kinds report 18dp sizes, and alpha and color filter go to their paint.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import org.telegram.messenger.AndroidUtilities;

public final class PathIconDrawable extends Drawable {
    /**
     * Parsed on the first draw that needs it and then shared by all instances. It stays in grid
     * units because each draw transforms it into a fresh Path.
     */
    public static Path cachedPath;
    /**
     * Supplied by the caller for kinds 0 and 1; for other kinds it is a cache that draw creates
     * and replaces.
     */
    public Bitmap bitmap;
    public final byte kind;
    public final Paint paint;

    public PathIconDrawable() {
        this.kind = (byte) 2;
        // Anti-aliasing and bitmap filtering, used when the cached bitmap is drawn.
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    public PathIconDrawable(Bitmap bitmap, Paint paint, byte kind) {
        this.kind = kind;
        this.bitmap = bitmap;
        this.paint = paint;
    }

    private final void setAlphaStub(int i) {
    }

    private final void setLevelStub(int i) {
    }

    private final void setFilterStub(ColorFilter colorFilter) {
    }

    private final void applyFilterStub(ColorFilter colorFilter) {
    }

    @Override
    public final void draw(Canvas canvas) {
        byte b = this.kind;
        Paint paint = this.paint;
        switch (b) {
            case 0:
                if (this.bitmap != null) {
                    // save and restore keep the translate and scale from reaching later drawing on
                    // the canvas.
                    canvas.save();
                    canvas.translate(getBounds().left, getBounds().top);
                    // The scale maps bitmap pixels onto the bounds; a 96 by 96 bitmap in 48 by 48
                    // bounds is drawn at 0.5.
                    canvas.scale((float) getBounds().width() / this.bitmap.getWidth(), (float) getBounds().height() / this.bitmap.getHeight());
                    canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, paint);
                    canvas.restore();
                    return;
                }
                return;
            case 1:
                if (this.bitmap != null) {
                    canvas.save();
                    canvas.translate(getBounds().left, getBounds().top);
                    canvas.scale((float) getBounds().width() / this.bitmap.getWidth(), (float) getBounds().height() / this.bitmap.getHeight());
                    canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, paint);
                    canvas.restore();
                    return;
                }
                return;
            default:
                Rect bounds = getBounds();
                // Empty bounds draw nothing and allocate nothing, since a bitmap needs a positive
                // width and height.
                if (!bounds.isEmpty()) {
                    Bitmap bitmap = this.bitmap;
                    // Reused only on an exact size match; any change of width or height renders a
                    // new bitmap.
                    if (bitmap != null && bitmap.getWidth() == bounds.width() && this.bitmap.getHeight() == bounds.height()) {
                        canvas.drawBitmap(this.bitmap, (float) bounds.left, (float) bounds.top, paint);
                        return;
                    }
                    // render the shared 52x52 path into a white bitmap matching the bounds
                    this.bitmap = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
                    Path path = new Path();
                    Matrix matrix = new Matrix();
                    // Scales the 52-unit grid to the bounds, for example 0.5 on both axes for 26
                    // by 26 bounds.
                    matrix.setScale(((float) bounds.width()) / 52.0f, ((float) bounds.height()) / 52.0f);
                    Path shape = cachedPath;
                    if (shape == null) {
                        shape = androidx.core.graphics.PathParser.createPathFromPathData("M25.0339 38.8535L16.4947 44.2223C15.6075 44.7802 14.4361 44.5131 13.8782 43.6258C13.6038 43.1893 13.5188 42.6601 13.6426 42.1598L15.0264 36.5704C15.4811 34.7334 16.7041 33.1809 18.3835 32.3088L26.359 28.1671C26.7894 27.9436 26.9572 27.4137 26.7337 26.9833C26.5595 26.6481 26.1903 26.4617 25.8172 26.5208L16.9312 27.9261C14.8088 28.2617 12.6463 27.6475 11.0173 26.2465L7.5978 23.3054C6.8032 22.622 6.71306 21.4239 7.39646 20.6293C7.7225 20.2503 8.18486 20.0153 8.68322 19.9753L18.8056 19.1622C19.5221 19.1046 20.1443 18.6473 20.4134 17.9809L24.2843 8.39097C24.6766 7.41912 25.7823 6.94929 26.7542 7.34157C27.232 7.53443 27.6108 7.91321 27.8037 8.39097L31.6745 17.9809C31.9435 18.6473 32.5659 19.1046 33.2822 19.1622L43.4582 19.9795C44.5029 20.0634 45.2817 20.9784 45.1978 22.023C45.1582 22.5159 44.9279 22.9737 44.5559 23.2992L36.7229 30.1527C36.1947 30.6149 35.9647 31.3308 36.125 32.0141L38.5201 42.2261C38.7594 43.2465 38.1263 44.2677 37.106 44.507C36.6119 44.6228 36.0921 44.536 35.6626 44.2659L27.054 38.8535C26.4366 38.4654 25.6513 38.4654 25.0339 38.8535Z");
                        cachedPath = shape;
                    }
                    // Writes the scaled copy into path, leaving the shared shape unscaled.
                    shape.transform(matrix, path);
                    Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    // -1 is opaque white as an ARGB int.
                    fillPaint.setColor(-1);
                    new Canvas(this.bitmap).drawPath(path, fillPaint);
                    // The cached bitmap is drawn with paint, so alpha and color filter apply at
                    // draw time and never force a re-render.
                    canvas.drawBitmap(this.bitmap, (float) bounds.left, (float) bounds.top, paint);
                    return;
                }
                return;
        }
    }

    @Override
    public final int getIntrinsicHeight() {
        switch (this.kind) {
            case 0:
                return AndroidUtilities.dp(24.0f);
            case 1:
                return AndroidUtilities.dp(24.0f);
            default:
                return AndroidUtilities.dp(18.0f);
        }
    }

    @Override
    public final int getIntrinsicWidth() {
        switch (this.kind) {
            case 0:
                return AndroidUtilities.dp(24.0f);
            case 1:
                return AndroidUtilities.dp(24.0f);
            default:
                return AndroidUtilities.dp(18.0f);
        }
    }

    /**
     * -2 and -3 are PixelFormat.TRANSPARENT and PixelFormat.TRANSLUCENT.
     */
    @Override
    public final int getOpacity() {
        switch (this.kind) {
            case 0:
            case 1:
                return -2;
            default:
                return -3;
        }
    }

    /**
     * Kinds 0 and 1 leave their paint untouched.
     */
    @Override
    public final void setAlpha(int i) {
        switch (this.kind) {
            case 0:
                return;
            case 1:
                return;
            default:
                this.paint.setAlpha(i);
                return;
        }
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        switch (this.kind) {
            case 0:
                return;
            case 1:
                return;
            default:
                this.paint.setColorFilter(colorFilter);
                return;
        }
    }
}
