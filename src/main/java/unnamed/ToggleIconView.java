/*
 * Draws a rounded background and a progress-driven line arrow, with an optional ripple drawable
 * painted on top. setProgress, setTransformType and the color setters store a value and
 * invalidate, and onDraw derives all geometry from the current progress, size and transformType on
 * each frame. The view remembers the theme background color it last applied, so updateColors can
 * refresh it without overriding a color the caller set.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLog;
import org.telegram.ui.ActionBar.Theme;

public final class ToggleIconView extends View implements ColorKeyProvider {
    /**
     * Read by onDraw as an animation fraction, expected to run from 0 to 1.
     */
    public float progress;
    public Drawable rippleDrawable;
    public final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean drawBackground = true;
    public int transformType = 0;
    public final RectF rect = new RectF();
    /**
     * Last theme background color applied; updateColors compares against it to tell a theme color
     * from a caller's color.
     */
    public int themeColor;

    public ToggleIconView(Context context) {
        super(context);
        int color = Theme.getColor(null, Theme.backgroundColorKey, false);
        this.themeColor = color;
        this.backgroundPaint.setColor(color);
        // Strokes are 2dp wide with round caps, so the three strokes meeting at the arrow tip
        // blend together.
        this.strokePaint.setStrokeWidth(AndroidUtilities.dp(2.0f));
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public final void addColorKeys(HashSet set) {
    }

    @Override
    public final void drawableHotspotChanged(float x, float y) {
        super.drawableHotspotChanged(x, y);
        // Passes the touch hotspot to the ripple so its effect starts where the view was touched.
        Drawable drawable = this.rippleDrawable;
        if (drawable != null) {
            drawable.setHotspot(x, y);
        }
    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        Drawable drawable = this.rippleDrawable;
        if (drawable != null) {
            // Copies pressed and other states to the ripple and redraws, because the ripple is
            // drawn by hand in onDraw rather than serving as the view background.
            drawable.setState(getDrawableState());
            invalidate();
        }
    }

    @Override
    public final void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        Drawable drawable = this.rippleDrawable;
        if (drawable != null) {
            drawable.jumpToCurrentState();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (this.drawBackground) {
            // Corner radius with transformType 0 is dp(progress * 26 + 6); for example, progress
            // 0.5 gives dp(19). Any other type uses the full dp(32).
            float radius = AndroidUtilities.dp(((this.transformType == 0 ? this.progress : 1.0f) * 26.0f) + 6.0f);
            float width = getWidth();
            float height = getHeight();
            RectF rectF = this.rect;
            rectF.set(0.0f, 0.0f, width, height);
            canvas.drawRoundRect(rectF, radius, radius, this.backgroundPaint);
        }
        // 0.7071067811865476 = cos(45°): the arrow-head arms are drawn at 45 degrees
        if (this.transformType != 0) {
            // Type 1 shrinks the shaft from the left toward the tip, rotates the whole arrow up to
            // 90 degrees about the center and shifts it left by up to dp(2). Types other than 0
            // and 1 draw only the background and the ripple.
            if (this.transformType == 1) {
                float startX = AndroidUtilities.dp(21.0f);
                float endX = getWidth() - AndroidUtilities.dp(21.0f);
                float centerY = getHeight() / 2.0f;
                canvas.save();
                canvas.translate((-AndroidUtilities.dp(2.0f)) * this.progress, 0.0f);
                canvas.rotate(this.progress * 90.0f, getWidth() / 2.0f, getHeight() / 2.0f);
                canvas.drawLine(startX + ((endX - startX) * this.progress), centerY, endX, centerY, this.strokePaint);
                // The lower arm goes from dp(9) to dp(8) and the upper arm from dp(9) to dp(16) as
                // progress rises; for example, progress 0.5 gives dp(8.5) and dp(12.5).
                int lowerArm = AndroidUtilities.dp((this.progress * (-1.0f)) + 9.0f);
                int upperArm = AndroidUtilities.dp((this.progress * 7.0f) + 9.0f);
                canvas.drawLine(endX, centerY, (float) (endX - (lowerArm * 0.7071067811865476d)), (float) ((lowerArm * 0.7071067811865475d) + centerY), this.strokePaint);
                canvas.drawLine(endX, centerY, (float) (endX - (0.7071067811865476d * upperArm)), (float) (centerY - (upperArm * 0.7071067811865475d)), this.strokePaint);
                canvas.restore();
            }
        } else {
            // Type 0 draws nothing until progress passes 0.4, then maps 0.4 to 1 onto 0 to 1; for
            // example, progress 0.7 gives max 0.5.
            float max = (Math.max(0.4f, this.progress) - 0.4f) / 0.6f;
            if (max != 0.0f) {
                float startX = AndroidUtilities.dp(21.0f);
                // The shaft grows from the dp(21) left inset toward width minus dp(21); at max 0.5
                // it reaches the middle of that span.
                float endX = ((getWidth() - (AndroidUtilities.dp(21.0f) << 1)) * max) + startX;
                float centerY = getHeight() / 2.0f;
                canvas.drawLine(AndroidUtilities.dp(21.0f), centerY, endX, centerY, this.strokePaint);
                // Both arms also scale with max, up to dp(9) each, mirrored above and below the
                // shaft.
                double arm = AndroidUtilities.dp(9.0f) * max;
                float armX = (float) (endX - (0.7071067811865476d * arm));
                float armY = (float) (arm * 0.7071067811865475d);
                canvas.drawLine(endX, centerY, armX, centerY - armY, this.strokePaint);
                canvas.drawLine(endX, centerY, armX, centerY + armY, this.strokePaint);
            }
        }
        Drawable drawable = this.rippleDrawable;
        if (drawable != null) {
            // Bounds are reset on every frame so the ripple follows size changes without needing a
            // layout callback.
            drawable.setBounds(0, 0, getWidth(), getHeight());
            this.rippleDrawable.setHotspotBounds(0, 0, getWidth(), getHeight());
            this.rippleDrawable.draw(canvas);
        }
    }

    @Override
    public void setBackgroundColor(int i) {
        this.backgroundPaint.setColor(i);
        invalidate();
    }

    public void setColor(int i) {
        this.strokePaint.setColor(i);
        invalidate();
    }

    public void setDrawBackground(boolean drawBackground) {
        this.drawBackground = drawBackground;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setRippleDrawable(Drawable drawable) {
        this.rippleDrawable = drawable;
        invalidate();
    }

    public void setTransformType(int i) {
        this.transformType = i;
        invalidate();
    }

    @Override
    public final void updateColors() {
        try {
            Paint paint = this.backgroundPaint;
            // Only a background that still equals the last theme color is refreshed, so a color
            // set through setBackgroundColor is kept.
            if (paint.getColor() == this.themeColor) {
                int color = Theme.getColor(null, Theme.backgroundColorKey, false);
                this.themeColor = color;
                if (paint.getColor() != color) {
                    paint.setColor(this.themeColor);
                    invalidate();
                }
            }
        } catch (Exception e) {
            // Errors from the theme lookup are logged, and the current color stays in place.
            FileLog.logError(e);
        }
    }

    @Override
    public final boolean verifyDrawable(Drawable drawable) {
        // Accepts the ripple as one of this view's drawables, alongside those the superclass
        // already accepts.
        return super.verifyDrawable(drawable) || (this.rippleDrawable != null && drawable == this.rippleDrawable);
    }
}
