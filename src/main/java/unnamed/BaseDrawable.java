package unnamed;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;

/**
 * A one-line text drawable whose text changes with a short animation: the old text moves out
 * (down, or up) and fades while the new text moves in. Sizes are in pixels.
 */
public class BaseDrawable extends Drawable {

    public final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    /** The text shown (the new one while a change runs). */
    public CharSequence text = "";
    private CharSequence oldText;
    private boolean moveDown = true;
    /** Progress of the running change, 0 (just started) to 1 (done). */
    public float progress = 1f;

    private float moveAmplitude = 0.3f;
    private long duration = 200;
    private TimeInterpolator interpolator = Interpolators2.DEFAULT;
    private ValueAnimator animator;

    /** Horizontal placement in the bounds (Gravity.LEFT, CENTER_HORIZONTAL or RIGHT bits). */
    public int gravity = Gravity.LEFT;
    /** Widest the text is drawn; longer text is cut with an ellipsis. */
    public int maxWidth = Integer.MAX_VALUE;
    private int topPadding;
    private float boundsLeft, boundsTop, boundsRight, boundsBottom;
    private boolean textBoundsSet;
    private int alpha = 255;

    /**
     * @param splitByWords   whether a change animates by parts (kept for the callers; the whole text moves)
     * @param preserveIndex  kept for the callers
     * @param startFromEnd   kept for the callers
     */
    public BaseDrawable(boolean splitByWords, boolean preserveIndex, boolean startFromEnd) {
    }

    /**
     * The same two flags as the constructor's first two, set later; kept for the callers, as the
     * whole text moves.
     */
    public void setAnimationFlags(boolean splitByWords, boolean preserveIndex) {
    }

    public void setAnimationProperties(float moveAmplitude, long duration, TimeInterpolator interpolator) {
        this.moveAmplitude = moveAmplitude;
        this.duration = duration;
        this.interpolator = interpolator;
    }

    public void setTextSize(float px) {
        paint.setTextSize(px);
        invalidateSelf();
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        invalidateSelf();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    /** Draw the text centred horizontally in the bounds (otherwise from the left edge). */
    public void setCenter(boolean center) {
        gravity = center ? Gravity.CENTER_HORIZONTAL : Gravity.LEFT;
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public void setShadow(float radius, float dy, int color) {
        paint.setShadowLayer(radius, 0, dy, color);
    }

    /** Bounds in float, used instead of the int bounds when set. */
    public void setTextBounds(float left, float top, float right, float bottom) {
        boundsLeft = left;
        boundsTop = top;
        boundsRight = right;
        boundsBottom = bottom;
        textBoundsSet = true;
    }

    /** Ends a running change at once, showing the new text. */
    public void resetAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        oldText = null;
        progress = 1f;
        invalidateSelf();
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    /** Width the text takes now; while a change runs, between the old and the new width. */
    public float getCurrentWidth() {
        float width = measure(text);
        if (oldText != null && progress < 1f) {
            width = measure(oldText) + (width - measure(oldText)) * interpolator.getInterpolation(progress);
        }
        return width;
    }

    private float measure(CharSequence s) {
        return s == null ? 0 : Math.min(maxWidth, paint.measureText(s, 0, s.length()));
    }

    /** Sets the text; animated, the old text moves out and the new one in (down, or up when moveDown is false). */
    public void setText(CharSequence newText, boolean animated, boolean moveDown) {
        if (newText == null) {
            newText = "";
        }
        if (TextUtils.equals(newText, text)) {
            return;
        }
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (!animated || TextUtils.isEmpty(text) && TextUtils.isEmpty(newText)) {
            oldText = null;
            text = newText;
            progress = 1f;
            invalidateSelf();
            return;
        }
        oldText = text;
        text = newText;
        this.moveDown = moveDown;
        progress = 0f;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            if (progress >= 1f) {
                oldText = null;
            }
            invalidateSelf();
        });
        animator.start();
    }

    @Override
    public void draw(Canvas canvas) {
        float left, top, right, bottom;
        if (textBoundsSet) {
            left = boundsLeft;
            top = boundsTop;
            right = boundsRight;
            bottom = boundsBottom;
        } else {
            Rect b = getBounds();
            left = b.left;
            top = b.top;
            right = b.right;
            bottom = b.bottom;
        }
        top += topPadding;
        float height = bottom - top;
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baseline = top + (height - (fm.descent - fm.ascent)) / 2f - fm.ascent;
        float t = progress >= 1f ? 1f : interpolator.getInterpolation(progress);
        float shift = height * moveAmplitude;
        int color = paint.getColor();
        int baseAlpha = android.graphics.Color.alpha(color) * alpha / 255;
        if (oldText != null && t < 1f) {
            paint.setAlpha((int) (baseAlpha * (1f - t)));
            drawLine(canvas, oldText, left, right, baseline + (moveDown ? shift : -shift) * t);
            paint.setAlpha((int) (baseAlpha * t));
            drawLine(canvas, text, left, right, baseline - (moveDown ? shift : -shift) * (1f - t));
        } else {
            paint.setAlpha(baseAlpha);
            drawLine(canvas, text, left, right, baseline);
        }
        paint.setColor(color);
    }

    private void drawLine(Canvas canvas, CharSequence s, float left, float right, float y) {
        if (TextUtils.isEmpty(s)) {
            return;
        }
        if (maxWidth < Integer.MAX_VALUE) {
            s = TextUtils.ellipsize(s, paint, maxWidth, TextUtils.TruncateAt.END);
        }
        float x;
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.CENTER_HORIZONTAL:
                x = left + (right - left - measure(s)) / 2f;
                break;
            case Gravity.RIGHT:
                x = right - measure(s);
                break;
            default:
                x = left;
        }
        canvas.drawText(s, 0, s.length(), x, y, paint);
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
}
