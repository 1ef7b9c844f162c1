/*
 * Draws a rounded badge reading "x" plus a level number, hidden until a positive level is set.
 * setLevel updates the text drawable, can start a short overshoot pop animation, and asks for a
 * new layout when the text length changes. onMeasure sizes the view from the label's preferred
 * width, and onDraw paints the pill and label, scaled by scale about the pill's centre.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;

public final class LevelBadgeView extends View {

    public final BaseDrawable label;
    public final Paint bgPaint;
    public int level;
    public ValueAnimator animator;
    /**
     * Scale used in onDraw; at exactly 1 no extra canvas transform is applied.
     */
    public float scale;

    public LevelBadgeView(Context context) {
        super(context);
        scale = 1.0f;
        label = new BaseDrawable(false, false, true);
        label.setAnimationProperties(0.3f, 250L, Interpolators2.EASE_OUT);
        // The view is the drawable's callback so the label's own text animation can redraw this
        // view.
        label.setCallback(this);
        label.setTextSize(AndroidUtilities.dp(11.5f));
        label.setTypeface(AndroidUtilities.getTypeface());
        label.setTextColor(-1);
        label.setText("", true, true);
        label.gravity = Gravity.CENTER;
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(0xFF967BFF);
        // Starts hidden; only setLevel with a positive level makes it visible.
        setVisibility(GONE);
    }

    public final void setLevel(int level, boolean animate) {
        if (!SharedConfigHolder.isEnabled()) {
            // With the feature off the badge shows level 0, and this call never makes it visible.
            level = 0;
        }
        if (level > 0) {
            setVisibility(View.VISIBLE);
        }
        BaseDrawable baseDrawable = label;
        if (animate) {
            baseDrawable.resetAnimation();
            if (level != this.level && level > 0) {
                // Cancels any running pop first so only one pop animation runs at a time.
                if (animator != null) {
                    animator.cancel();
                    animator = null;
                }
                animator = ValueAnimator.ofFloat(0, 1f);
                animator.addUpdateListener(new AnimatorUpdateDispatcher2(this, (byte) 15));
                animator.addListener(new AnimatorListenerDispatcher(this, (byte) 20));
                MathUtils2.setOvershootInterpolator(2.0f, animator);
                animator.setDuration(200);
                animator.start();
            }
        }
        this.level = level;
        // Text lengths before and after decide whether the size changes: going from x9 to x10
        // grows from 2 to 3 characters and requests layout, while x3 to x4 only redraws.
        int width = baseDrawable.text.length();
        baseDrawable.setText("x" + level, animate, true);
        int width2 = baseDrawable.text.length();
        invalidate();
        if (width != width2) {
            requestLayout();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.translate(AndroidUtilities.dp(3), AndroidUtilities.dp(3));
        Rect rect = AndroidUtilities.tempRect;
        // Pill width is the label's current width plus 8dp of padding and height is 20dp; the 10dp
        // radius is half the height, so the ends are semicircles.
        rect.set(0, 0, (int) label.getCurrentWidth() + AndroidUtilities.dp(8), AndroidUtilities.dp(20));
        RectF rectF = AndroidUtilities.tempRectF;
        rectF.set(rect);
        if (scale != 1.0f) {
            canvas.save();
            canvas.scale(scale, scale, rect.centerX(), rect.centerY());
        }
        canvas.drawRoundRect(rectF, (float) AndroidUtilities.dp(10), (float) AndroidUtilities.dp(10), bgPaint);
        rect.set(0, 0, (int) rectF.width(), AndroidUtilities.dp(19));
        label.setBounds(rect);
        label.draw(canvas);
        if (scale != 1.0f) {
            canvas.restore();
        }
        canvas.restore();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        BaseDrawable baseDrawable = label;
        float dp = (float) AndroidUtilities.dp(15.0f);
        int width = (int) (dp + baseDrawable.getPreferredWidth());
        // Exact size whatever the parent allows; 26dp tall leaves the 3dp inset above and below
        // the 20dp pill.
        int height = AndroidUtilities.dp(26);
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
