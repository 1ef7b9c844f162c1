/*
 * setChecked moves progress between 0 and 1, either with a 200 ms animator starting from the
 * current value or at once. onDraw derives everything from progress: the ring colour blends
 * between the two colours, and a filled dot grows from nothing. Because each animator starts from
 * the current progress, reversing mid-animation carries on from where the button is.
 */
package org.telegram.ui.Components;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import org.telegram.ui.ActionBar.Theme;

/**
 * A round radio button: a ring in the unchecked colour that fills towards a dot in the checked
 * colour as it becomes checked.
 */
public class RadioButton extends View {

    public boolean checked;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int size;
    private int color = Theme.getColor(Theme.key_radioBackground);
    private int checkedColor = Theme.getColor(Theme.key_radioBackgroundChecked);
    private float progress;
    private ValueAnimator animator;

    public RadioButton(Context context) {
        super(context);
        size = (int) (16 * context.getResources().getDisplayMetrics().density);
    }

    /** The diameter of the button in pixels. */
    public void setSize(int value) {
        if (size != value) {
            size = value;
            invalidate();
        }
    }

    /** The unchecked and checked colours. */
    public void setColor(int color, int checkedColor) {
        this.color = color;
        this.checkedColor = checkedColor;
        invalidate();
    }

    public void setChecked(boolean value, boolean animated) {
        // The same state is ignored unless this call is animated and an animator is still held
        // from an earlier call. In that case it restarts towards the same target from the current
        // progress.
        if (value == checked && (animator == null || !animated)) {
            return;
        }
        checked = value;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        float target = value ? 1f : 0f;
        if (animated && isAttachedToWindow()) {
            animator = ValueAnimator.ofFloat(progress, target);
            animator.setDuration(200);
            animator.addUpdateListener(a -> {
                progress = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            progress = target;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // One dp is taken off the radius for half of the 2 dp stroke, so the ring stays inside
        // size: 16 dp gives a 7 dp radius.
        float radius = size / 2f - density;
        paint.setColor(blend(color, checkedColor, progress));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        canvas.drawCircle(cx, cy, radius, paint);
        if (progress > 0f) {
            paint.setStyle(Paint.Style.FILL);
            // The dot stays 3 dp inside the ring: a 7 dp ring gives a full dot of 4 dp radius.
            canvas.drawCircle(cx, cy, (radius - 3 * density) * progress, paint);
        }
    }

    /**
     * Blends each ARGB channel linearly. Red 0 to 255 at t = 0.5 gives 127. The alpha channel uses
     * >>> so its top bit does not sign-extend.
     */
    private static int blend(int from, int to, float t) {
        int a = (int) (((from >>> 24) & 0xff) + (((to >>> 24) & 0xff) - ((from >>> 24) & 0xff)) * t);
        int r = (int) (((from >> 16) & 0xff) + (((to >> 16) & 0xff) - ((from >> 16) & 0xff)) * t);
        int g = (int) (((from >> 8) & 0xff) + (((to >> 8) & 0xff) - ((from >> 8) & 0xff)) * t);
        int b = (int) ((from & 0xff) + ((to & 0xff) - (from & 0xff)) * t);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
