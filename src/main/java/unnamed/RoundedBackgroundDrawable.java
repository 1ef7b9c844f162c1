package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import org.telegram.messenger.AndroidUtilities;

/**
 * A loading placeholder: a rounded rectangle (or a given path) filled with a light band that sweeps
 * across it, optionally outlined the same way. It fades in when started and fades out when
 * finished; after that it draws nothing until it is started again.
 *
 * <p>Setting a start time field to -1 starts it again; setting a finish time field to -1 cancels the
 * fade-out. The fields under their several names are the same two moments.
 */
public class RoundedBackgroundDrawable extends Drawable {

    private static final long APPEAR_MS = 320;
    private static final long DISAPPEAR_MS = 320;
    private static final long SWEEP_MS = 1500;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** When it started, -1 to start on the next draw. */
    public long startTime = -1;
    public long appearTime = -1;
    public long showTime = -1;
    /** When the fade-out started, -1 while not fading out. */
    public long finishTime = -1;
    public long disappearTime = -1;
    public long hideTime = -1;
    private long start = -1;
    private long finish = -1;

    /** Draw the outline as well as the fill. */
    public boolean outlined;
    public boolean strokeEnabled;
    /** How much wider the outline's band is than the fill's. */
    public float strokeScale = 1f;
    /** Draw {@link #path} instead of the rounded rectangle. */
    public boolean usePath;
    public Path path;
    /** Corner radius in pixels. */
    public float radius;

    private final RectF rect = new RectF();
    private boolean hasRect;
    private final Path roundPath = new Path();
    private final Matrix matrix = new Matrix();
    private int color1 = 0x10000000, color2 = 0x20000000;
    private int strokeColor1 = 0x20000000, strokeColor2 = 0x40000000;
    private LinearGradient gradient, strokeGradient;
    private int gradientWidth;
    private int alpha = 255;

    public RoundedBackgroundDrawable() {
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(AndroidUtilities.dp(1));
    }

    /** The fill's base and band colours, used for the outline too. */
    public void setColors(int color1, int color2) {
        setColors(color1, color2, color1, color2);
    }

    /** The fill's base and band colours, and the outline's. */
    public void setColors(int color1, int color2, int strokeColor1, int strokeColor2) {
        this.color1 = color1;
        this.color2 = color2;
        this.strokeColor1 = strokeColor1;
        this.strokeColor2 = strokeColor2;
        gradient = null;
        strokeGradient = null;
        invalidateSelf();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidateSelf();
    }

    public void setRadius(int radiusDp) {
        setRadius((float) AndroidUtilities.dp(radiusDp));
    }

    /** The rectangle to draw in; the bounds are used while none is set. */
    public void setRect(RectF rect) {
        this.rect.set(rect);
        hasRect = true;
        invalidateSelf();
    }

    /** Starts again from nothing on the next draw. */
    public void prepare() {
        start = -1;
        finish = -1;
        startTime = appearTime = showTime = -1;
        finishTime = disappearTime = hideTime = -1;
        invalidateSelf();
    }

    /** Fades out; nothing is drawn once that is over. */
    public void finish() {
        syncTimes();
        if (finish < 0) {
            setFinish(SystemClock.elapsedRealtime());
            invalidateSelf();
        }
    }

    public void hide() {
        finish();
    }

    public boolean isFinishing() {
        syncTimes();
        return finish >= 0 && SystemClock.elapsedRealtime() - finish < DISAPPEAR_MS;
    }

    public boolean isStarted() {
        return isFinishing();
    }

    public boolean isFinished() {
        syncTimes();
        return finish >= 0 && SystemClock.elapsedRealtime() - finish >= DISAPPEAR_MS;
    }

    /** Whether anything is still shown. */
    public boolean isAnimating() {
        return !isFinished();
    }

    private void setStart(long time) {
        start = startTime = appearTime = showTime = time;
    }

    private void setFinish(long time) {
        finish = finishTime = disappearTime = hideTime = time;
    }

    /** Takes up a start or finish time a caller set under any of its names. */
    private void syncTimes() {
        long s = startTime != start ? startTime : appearTime != start ? appearTime : showTime;
        if (s != start) {
            setStart(s);
        }
        long f = finishTime != finish ? finishTime : disappearTime != finish ? disappearTime : hideTime;
        if (f != finish) {
            setFinish(f);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        syncTimes();
        long now = SystemClock.elapsedRealtime();
        if (start < 0) {
            setStart(now);
        }
        if (finish >= 0 && now - finish >= DISAPPEAR_MS) {
            return;
        }
        Rect bounds = getBounds();
        RectF area = hasRect ? rect : new RectF(bounds);
        float fade = Math.min(1f, (now - start) / (float) APPEAR_MS);
        if (finish >= 0) {
            fade *= 1f - (now - finish) / (float) DISAPPEAR_MS;
        }
        int drawAlpha = (int) (alpha * Math.max(0f, Math.min(1f, fade)));

        int width = AndroidUtilities.dp(200);
        if (gradient == null || gradientWidth != width) {
            gradientWidth = width;
            gradient = new LinearGradient(0, 0, width, 0, new int[]{color1, color2, color1}, new float[]{0f, 0.5f, 1f}, Shader.TileMode.CLAMP);
            strokeGradient = new LinearGradient(0, 0, width, 0, new int[]{strokeColor1, strokeColor2, strokeColor1}, new float[]{0f, 0.5f, 1f}, Shader.TileMode.CLAMP);
            paint.setShader(gradient);
            strokePaint.setShader(strokeGradient);
        }
        float sweep = ((now - start) % SWEEP_MS) / (float) SWEEP_MS;
        float x = area.left - width + (area.width() + width * 2) * sweep;
        matrix.setTranslate(x, 0);
        gradient.setLocalMatrix(matrix);
        matrix.setScale(strokeScale, 1f);
        matrix.postTranslate(x, 0);
        strokeGradient.setLocalMatrix(matrix);

        Path shape;
        if (usePath && path != null) {
            shape = path;
        } else {
            roundPath.rewind();
            roundPath.addRoundRect(area, radius, radius, Path.Direction.CW);
            shape = roundPath;
        }
        paint.setAlpha(drawAlpha);
        canvas.drawPath(shape, paint);
        if (outlined || strokeEnabled) {
            strokePaint.setAlpha(drawAlpha);
            canvas.drawPath(shape, strokePaint);
        }
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        strokePaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }
}
