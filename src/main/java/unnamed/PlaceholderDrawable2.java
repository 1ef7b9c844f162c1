/*
 * Each draw advances the ring by the real time since the last frame, then asks to be drawn again,
 * so it animates for as long as it is shown. Colour, alpha and filter all go to the one stroke
 * paint.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import org.telegram.messenger.AndroidUtilities;

/**
 * Indeterminate progress ring: an arc of contentSize diameter and padding stroke width that turns
 * once every two seconds while its sweep grows and shrinks, centred in the bounds.
 */
public class PlaceholderDrawable2 extends Drawable {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF arcRect = new RectF();
    public float contentSize;
    public float padding;
    public float angle;
    /**
     * -1 marks that no frame has been drawn yet, so the first draw advances nothing.
     */
    public long lastUpdateTime = -1L;
    public float phase;

    public PlaceholderDrawable2(int color) {
        this(AndroidUtilities.dp(18.0f), AndroidUtilities.dp(2.25f), color);
    }

    public PlaceholderDrawable2(float contentSize, float padding, int color) {
        this.contentSize = contentSize;
        this.padding = padding;
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(padding);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        long now = SystemClock.elapsedRealtime();
        // The step is capped at 50 ms. After a 3 s gap the ring turns 9 degrees instead of jumping
        // ahead.
        long dt = lastUpdateTime < 0 ? 0 : Math.min(now - lastUpdateTime, 50L);
        lastUpdateTime = now;
        angle = (angle + dt * 360.0f / 2000.0f) % 360.0f;
        // phase counts cycles of 1500 ms. For example, 750 ms in, phase is 0.5, wave is 1 and the
        // sweep is 270.
        phase = (phase + dt / 1500.0f) % 1.0f;
        // The sweep rises from 10 to 270 degrees and back over each 1.5 s phase.
        float wave = (float) (0.5 - 0.5 * Math.cos(phase * 2.0 * Math.PI));
        float sweep = 10.0f + 260.0f * wave;
        Rect bounds = getBounds();
        float radius = contentSize / 2.0f;
        arcRect.set(bounds.centerX() - radius, bounds.centerY() - radius, bounds.centerX() + radius, bounds.centerY() + radius);
        // The arc starts half a sweep before angle, so it stays centred on angle as it grows and
        // shrinks.
        canvas.drawArc(arcRect, angle - sweep / 2.0f, sweep, false, paint);
        // This queues the next frame, which keeps the animation running.
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    @Override
    public int getIntrinsicWidth() {
        // The stroke, of width padding, sits half outside the contentSize circle, so the size adds
        // padding on each side: dp(18) + 2 × dp(2.25) by default.
        return (int) (contentSize + padding * 2.0f);
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) (contentSize + padding * 2.0f);
    }
}
