/*
 * Draws an icon drawable over a two-layer soft shadow. The blurred shadow masks are rendered once
 * from an 84x84 rasterization of the icon and kept in static fields shared by every instance,
 * together with the offsets extractAlpha reports. Each draw scales those 84-unit masks to the
 * current bounds, fades them by alpha and scale, and then paints the icon on top at its bounds. A
 * separate static helper caps the saturation of an RGB triple.
 */
package unnamed;
import org.telegram.messenger.AndroidUtilities;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import org.telegram.messenger.ApplicationLoader;

public final class ShadowDrawable extends Drawable {

    /**
     * Set by the first constructor call; a non-null large mask means both masks and their offsets
     * are already built.
     */
    public static Bitmap shadowBlurLarge;
    public static Bitmap shadowBlurSmall;
    /**
     * extractAlpha fills these with where each blurred mask sits relative to the 84x84 source,
     * since blurring spreads the mask beyond the icon's edges.
     */
    public static final int[] largeShadowOffset = new int[2];
    public static final int[] smallShadowOffset = new int[2];
    public static float[] blurScratch;
    public static final float[] LUMA_WEIGHTS = new float[] {0.2126F, 0.7152F, 0.0722F};

    public final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final Drawable iconDrawable;
    public final int intrinsicWidth;
    public final int intrinsicHeight;

    public float lastAlphaScale = -1.0F;
    public int alpha = 255;
    /**
     * Shadow strength multiplier; a value of 0 or below skips both shadow layers but still draws
     * the icon.
     */
    public float scale = 1.0F;
    public float boundsOffset;
    public float boundsScale;

    public ShadowDrawable(int width, int height) {
        intrinsicWidth = width;
        intrinsicHeight = height;
        iconDrawable = MathUtils2.loadMutableDrawable(ApplicationLoader.applicationContext, 2131233273);
        if (shadowBlurLarge != null) {
            return;
        }
        Bitmap iconBitmap = Bitmap.createBitmap(84, 84, Bitmap.Config.ARGB_8888);
        iconDrawable.setBounds(0, 0, 84, 84);
        iconDrawable.draw(new Canvas(iconBitmap));
        Paint blurPaint = new Paint();
        BlurMaskFilter.Blur blur = BlurMaskFilter.Blur.NORMAL;
        // The 15-pixel blur gives the wide outer shadow, and the 4.5-pixel blur below gives a
        // tighter one.
        blurPaint.setMaskFilter(new BlurMaskFilter(15F, blur));
        shadowBlurLarge = iconBitmap.extractAlpha(blurPaint, largeShadowOffset);
        blurPaint.setMaskFilter(new BlurMaskFilter(4.5F, blur));
        shadowBlurSmall = iconBitmap.extractAlpha(blurPaint, smallShadowOffset);
        // Only the extracted masks are kept, and the source bitmap is freed.
        iconBitmap.recycle();
    }

    @Override
    public void draw(Canvas canvas) {
        if (alpha <= 0) {
            return;
        }
        Rect bounds = getBounds();
        if (scale > 0.0F) {
            // Maps the 84-unit mask space onto the bounds; e.g. 168x168 bounds give sx = sy = 2.
            float sx = bounds.width() / 84F;
            float sy = bounds.height() / 84F;
            canvas.save();
            canvas.translate(bounds.left, bounds.top);
            canvas.scale(sx, sy);
            Paint shadowPaint = this.shadowPaint;
            shadowPaint.setColor(-16777216);
            // The wide layer gets 35% of alpha times scale; e.g. alpha 255 and scale 1 give 89.
            shadowPaint.setAlpha((int) (alpha * 0.35F * scale));
            // The 1dp downward shift is divided by sy, so it stays 1dp on screen after the canvas
            // scaling.
            canvas.drawBitmap(shadowBlurLarge, largeShadowOffset[0], largeShadowOffset[1] + (AndroidUtilities.dp(1.0F) / sy), shadowPaint);
            // The tight layer is stronger at 55%; e.g. alpha 255 and scale 1 give 140.
            shadowPaint.setAlpha((int) (alpha * 0.55F * scale));
            canvas.drawBitmap(shadowBlurSmall, smallShadowOffset[0], smallShadowOffset[1], shadowPaint);
            // Restores before drawing the icon so the icon uses the real bounds without the mask
            // scaling.
            canvas.restore();
        }
        Drawable iconDrawable = this.iconDrawable;
        iconDrawable.setBounds(bounds);
        iconDrawable.setAlpha(alpha);
        iconDrawable.draw(canvas);
    }

    /**
     * When the spread max - min exceeds 55% of max, each channel is passed to ViewUtils2.mapRange
     * with max and the ratio maxRange / range; e.g. (1, 0, 0) has range 1 and maxRange 0.55, so
     * the ratio is 0.55.
     */
    public static float[] limitSaturation(float r, float g, float b) {
        float max = Math.max(r, Math.max(g, b));
        float min = Math.min(r, Math.min(g, b));
        float range = max - min;
        float maxRange = max * 0.55F;
        if (range > maxRange) {
            float relativeSaturation = maxRange / range;
            r = ViewUtils2.mapRange(r, max, relativeSaturation, max);
            g = ViewUtils2.mapRange(g, max, relativeSaturation, max);
            b = ViewUtils2.mapRange(b, max, relativeSaturation, max);
        }
        return new float[] { r, g, b };
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return intrinsicWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return intrinsicHeight;
    }
}
