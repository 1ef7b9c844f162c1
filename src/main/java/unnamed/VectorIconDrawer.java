package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import androidx.core.graphics.ColorUtils;

import org.telegram.messenger.AndroidUtilities;

/**
 * The action bar's back icon: an arrow that turns into a cross as progress goes from 0 to 1,
 * changing from the primary to the secondary colour on the way. Made with alwaysClose it is a
 * cross throughout.
 */
public class VectorIconDrawer extends Drawable {

    private static final long DURATION = 300;
    /** The three strokes of the arrow and of the cross, as x1, y1, x2, y2 in half-widths. */
    private static final float[][] ARROW = {{-1f, 0f, 1f, 0f}, {-1f, 0f, -0.4f, -0.6f}, {-1f, 0f, -0.4f, 0.6f}};
    private static final float[][] CROSS = {{0f, 0f, 0f, 0f}, {-0.7f, -0.7f, 0.7f, 0.7f}, {-0.7f, 0.7f, 0.7f, -0.7f}};

    public final boolean alwaysClose;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int primaryColor = 0xffffffff;
    private int secondaryColor = 0xffffffff;
    private int alpha = 255;
    private float progress;
    private float animationFrom;
    private float animationTo;
    private long animationStart;
    private boolean animating;

    public VectorIconDrawer(boolean alwaysClose) {
        this.alwaysClose = alwaysClose;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(AndroidUtilities.dp(2));
    }

    /** Moves to value (0 arrow, 1 cross), at once or over a short animation. */
    public void setProgress(boolean animated, float value) {
        if (!animated) {
            animating = false;
            progress = value;
        } else if (value != progress) {
            animationFrom = progress;
            animationTo = value;
            animationStart = SystemClock.elapsedRealtime();
            animating = true;
        }
        invalidateSelf();
    }

    public void setColor(int color) {
        primaryColor = color;
        invalidateSelf();
    }

    public void setPrimaryColor(int color) {
        setColor(color);
    }

    public void setSecondaryColor(int color) {
        secondaryColor = color;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (animating) {
            float t = Math.min(1f, (SystemClock.elapsedRealtime() - animationStart) / (float) DURATION);
            progress = animationFrom + (animationTo - animationFrom) * t;
            if (t >= 1f) {
                animating = false;
            } else {
                invalidateSelf();
            }
        }
        float p = alwaysClose ? 1f : progress;
        int color = ColorUtils.blendARGB(primaryColor, secondaryColor, p);
        paint.setColor(color);
        paint.setAlpha(Color.alpha(color) * alpha / 255);
        // Drawn in its own 24dp box at the origin: image views set bounds of that size, and the
        // scan overlay translates the canvas to the box's corner without setting bounds.
        float cx = getIntrinsicWidth() / 2f;
        float cy = getIntrinsicHeight() / 2f;
        float h = AndroidUtilities.dp(8);
        // Each stroke's ends move in a straight line from their place in the arrow to their place
        // in the cross; the shaft shrinks into the centre.
        for (int i = 0; i < 3; i++) {
            float[] from = ARROW[i];
            float[] to = CROSS[i];
            float x1 = from[0] + (to[0] - from[0]) * p;
            float y1 = from[1] + (to[1] - from[1]) * p;
            float x2 = from[2] + (to[2] - from[2]) * p;
            float y2 = from[3] + (to[3] - from[3]) * p;
            if (x1 != x2 || y1 != y2) {
                canvas.drawLine(cx + x1 * h, cy + y1 * h, cx + x2 * h, cy + y2 * h, paint);
            }
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return AndroidUtilities.dp(24);
    }

    @Override
    public int getIntrinsicHeight() {
        return AndroidUtilities.dp(24);
    }
}
