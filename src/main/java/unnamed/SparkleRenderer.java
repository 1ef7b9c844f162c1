/*
 * Holds the paints, animators and animated label used by an EffectView effect, and draws sparkles
 * from a bitmap. The constructor fixes the blend modes: the main paint uses SRC_ATOP, maskPaint
 * uses SRC_IN and dstPaint uses DST_OUT. The label gets white 15dp text, centered gravity, and its
 * animation settings. drawSparkles places scaled, faded copies of the bitmap on an arc whose radii
 * drift over time.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.RectF;

import org.telegram.messenger.AndroidUtilities;

public final class SparkleRenderer {
    public final EffectView host;
    public Bitmap bitmap;
    public final Paint paint;

    public final Paint glowPaint;
    public final Paint dstPaint;
    public final AnimatedLabel drawable;
    public RadialGradient shader;
    public Matrix shaderMatrix;
    public final AnimatedValue pulseAnimator, fadeAnimator, alphaAnimator, glowAnimator, shiftAnimator, bounceAnimator;

    public float scale = 1.0f;
    public final RectF clipBounds;

    public float centerX, centerY, left, top, right, bottom, pointX, pointY, sweep, radius, innerRadius;

    public final Path path;
    public final Paint maskPaint;

    public final RectF bounds;

    public boolean isAnimating;

    public SparkleRenderer(EffectView host) {
        this.host = host;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setColor(Color.WHITE);
        pulseAnimator = new AnimatedValue(650L, host, Interpolators2.STANDARD);
        glowAnimator = new AnimatedValue(650L, host, Interpolators2.STANDARD);
        fadeAnimator = new AnimatedValue(host, 0L, 150L, Interpolators2.QUICK);
        alphaAnimator = new AnimatedValue(host, 0L, 150L, Interpolators2.QUICK);
        drawable = new AnimatedLabel(false, true, true);
        shiftAnimator = new AnimatedValue(host, 0L, 150L, Interpolators2.QUICK);
        bounceAnimator = new AnimatedValue(host, 0L, 200L, Interpolators2.STANDARD);
        drawable.setTextColor(0xffffffff);
        drawable.setAnimationProperties(0.35f, 200L, Interpolators2.STANDARD);
        drawable.setTypeface(AndroidUtilities.getDefaultTypeface());
        drawable.setTextSize(AndroidUtilities.dp(15.0f));
        drawable.gravity = 17;
        path = new Path();
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bounds = new RectF();
        glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dstPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dstPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        clipBounds = new RectF();
    }

    // Draws the sparkle bitmap along an arc, one sparkle every 7 degrees.
    public final void drawSparkles(Canvas canvas, float cx, float cy, float focusX, float focusY, float topOffset, float bottomOffset, float minRadius, float maxRadius, float proximityBlend, float intensity) {
        // Nothing is drawn at zero or negative intensity, or while performance flag 360928 is off.
        if (intensity <= 0) return;
        if (!PerformanceFlags.isEnabled(360928)) return;
        long currentTime = System.currentTimeMillis();
        long startTime = EffectView.effectStartTime;
        // The start time is static and shared by all instances, and is set lazily on the first
        // draw. Time then advances by 1.0 every 10 seconds.
        if (startTime < 0) {
            EffectView.effectStartTime = currentTime;
            startTime = currentTime;
        }
        float time = (currentTime - startTime) / 10000f;
        // This check comes after the start time is set, so the shared clock starts even while no
        // bitmap is loaded.
        if (bitmap == null) return;
        int size = bitmap.getWidth();
        // Scales the bitmap so that its width covers 15dp.
        float scale = AndroidUtilities.dpf(15f) / size;
        // Both bounds are taken mod 360 and divided by 7. For example, top 10 and bottom 40 give i
        // from 1 to 6, that is angles 7 to 42. If bottom mod 360 falls below top mod 360, the loop
        // runs zero times.
        for (int i = (int) Math.floor((topOffset % 360) / 7f), end = (int) Math.ceil((bottomOffset % 360) / 7f); i <= end; ++i) {
            float angle = 7f * i;
            // (sin + 1) * 0.25 + 1 lies between 1 and 1.5. Multiplying by (100 + time) and taking
            // mod 1 gives a phase in [0, 1) that drifts at a different rate for each angle.
            float value = (float) (((Math.sin(2000f * angle) + 1.0) * 0.25 + 1.0) * (100f + time) % 1.0);
            float diagonal = 1.4142135f * size;
            // The radial range is widened by the sprite's diagonal on both ends, so a sparkle can
            // enter and leave the band entirely off it.
            float r = AndroidUtilities.lerp(minRadius - diagonal, maxRadius + diagonal, value);
            float nx = (float) PolarMath.polarX(EffectView.toRadians(angle), r, cx);
            float ny = (float) (Math.sin(EffectView.toRadians(angle)) * r + cy);
            // Fade peaks at value 0.5 with 0.65 times intensity, and falls to 0.125 of that at
            // values 0 and 1.
            float fade = (Math.abs(value - .5f) * -1.75f + 1f) * (.65f * intensity);
            double phase = value * Math.PI;
            float s = Interpolation.map((float) (Math.sin(phase) - 1.0), .25f, 1f, fade);
            // proximityBlend moves alpha from a flat 1 toward distance / 64dp, capped at 1. At
            // blend 1 this dims sparkles near the focus point, and the result is clamped to 0 to
            // 1.
            float a = Math.max(0f, Math.min(1f, AndroidUtilities.lerp(1f, Math.min(GeometryUtils.distance(nx, ny, focusX, focusY) / AndroidUtilities.dpf(64f), 1f), proximityBlend) * s));
            paint.setAlpha((int) (a * 255f));
            double x = Interpolation.map((float) (Math.sin(phase) - 1.0), 0.25f, 1f, .75f);
            // The per-angle size factor (sin(angle) + 1) * 0.25 + 0.8 ranges from 0.8 to 1.3. It
            // is then multiplied by x and the 15dp scale.
            float star = (float) (((Math.sin(angle) + 1.0) * .25 + 0.8f) * x) * scale;
            canvas.save();
            canvas.translate(nx, ny);
            canvas.scale(star, star);
            // Offsetting by half the width centers the bitmap on (nx, ny) after translate and
            // scale. The width is used for both axes.
            float offset = -(size >> 1);
            canvas.drawBitmap(bitmap, offset, offset, paint);
            canvas.restore();
        }
    }
}
