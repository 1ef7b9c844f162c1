/*
 * Bakes the four-corner blend once, in the constructor, into a 24 by 32 bitmap, then stretches
 * that bitmap over the bounds with bitmap filtering, so the colours stay smooth at any size. Alpha
 * and colour filter are applied through the paint, so the colours are fixed when the drawable is
 * built.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * A background that blends four colours, one from each corner (top left, top right, bottom
 * right, bottom left), smoothly across its bounds.
 */
public class AnimatedDrawable extends Drawable {

    private static final int WIDTH = 24;
    private static final int HEIGHT = 32;

    public final int[] colors;
    private final Bitmap gradient = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    /** The two flags of the callers do not change how the colours are blended here. */
    public AnimatedDrawable(int color1, int color2, int color3, int color4, boolean flagA, boolean flagB) {
        colors = new int[]{color1, color2, color3, color4};
        for (int y = 0; y < HEIGHT; y++) {
            // fy runs from 0 on the top row to 1 on row 31, so edge pixels take the corner colours
            // exactly.
            float fy = y / (float) (HEIGHT - 1);
            for (int x = 0; x < WIDTH; x++) {
                float fx = x / (float) (WIDTH - 1);
                // The top edge (color1 to color2) and the bottom edge (color4 to color3) are
                // blended across x, then the two results down y; at x=23, y=31, fx=fy=1, which
                // gives color3.
                gradient.setPixel(x, y, blend(blend(color1, color2, fx), blend(color4, color3, fx), fy));
            }
        }
    }

    /**
     * Each channel is interpolated linearly and rounded; from 0 to 255 at t=0.5 gives
     * round(127.5)=128.
     */
    private static int blend(int from, int to, float t) {
        return Color.argb(
                Math.round(Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * t),
                Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * t),
                Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * t),
                Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * t));
    }

    @Override
    public void draw(Canvas canvas) {
        // A null source rectangle scales the whole bitmap into the bounds.
        canvas.drawBitmap(gradient, null, getBounds(), paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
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
