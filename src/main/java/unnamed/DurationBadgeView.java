/*
 * Draws a rounded pill holding a duration text and, when expanded, a pulsing dot that grows in
 * beside it. The expand animator's progress scales both the dot and the text's offset, and onDraw
 * keeps invalidating while the dot shows, so the pulse and the growth animate. setInvert blends
 * the pill and text colours between two fixed pairs.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Utilities;

public final class DurationBadgeView extends View implements Invertible {

    public Paint backgroundPaint;
    public Paint dotPaint;
    public BaseDrawable textDrawable;
    public boolean expanded;
    public TimedAnimator expandAnimator;

    // Shows the duration in seconds as mm:ss
    public final void formatDuration(long duration, boolean animated) {
        // For 125 seconds, div is 5 and minutes 2, giving "02:05"; minutes are not capped, so 6000
        // seconds gives "100:00".
        long div = duration % 60;
        long minutes = (duration - div) / 60;
        StringBuilder sb = new StringBuilder(5);
        if (minutes < 10) sb.append('0');
        sb.append(minutes);
        sb.append(':');
        if (div < 10) sb.append('0');
        sb.append(div);
        this.textDrawable.setText(sb, animated, true);
    }

    public DurationBadgeView(final Context context) {
        super(context);
        this.backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.expandAnimator = new TimedAnimator(this);
        final BaseDrawable textDrawable = new BaseDrawable(true, true, true);
        this.textDrawable = textDrawable;
        textDrawable.setTextSize(AndroidUtilities.dp(14.0f));
        // Centred in the space right of the dot, which onDraw pads by 8dp on both sides
        textDrawable.setCenter(true);
        textDrawable.setCallback(this);
        // Called here so both paints have colours before the first draw.
        this.setInvert(0.0f);
    }

    public final void setExpanded(final boolean expanded, final boolean animated) {
        this.expanded = expanded;
        // Without animation the animator is updated with true and the target at once; otherwise
        // onDraw's per-frame update(false, ...) calls read it.
        if (!animated) {
            this.expandAnimator.update(true, (float) (expanded ? 1 : 0));
        }
        this.invalidate();
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        final boolean expanded = this.expanded;
        final Paint dotPaint = this.dotPaint;
        final BaseDrawable textDrawable = this.textDrawable;
        super.onDraw(canvas);
        // At progress 0 the dot offset is 0, no dot is drawn and only the text is centred.
        final float progress = this.expandAnimator.update(false, expanded ? 1 : 0);
        final float dotOffset = AndroidUtilities.dp(12.66f) * progress;
        final float contentWidth = dotOffset + textDrawable.getCurrentWidth();
        final RectF rect = AndroidUtilities.tmpRect;
        // The pill spans the content width plus 8dp each side, centred horizontally, and runs from
        // 18dp to 40dp vertically inside the 45dp height set in onMeasure.
        rect.set((this.getWidth() - contentWidth) / 2.0f - AndroidUtilities.dp(8.0f), (float) AndroidUtilities.dp(18.0f), (this.getWidth() + contentWidth) / 2.0f + AndroidUtilities.dp(8.0f), (float) AndroidUtilities.dp(40.0f));
        canvas.drawRoundRect(rect, (float) AndroidUtilities.dp(18.0f), (float) AndroidUtilities.dp(18.0f), this.backgroundPaint);
        if (progress > 0.0f) {
            // The dot pulses with a two second period while shown
            dotPaint.setAlpha((int) (255.0f * Utilities.clamp((float) Math.sin(3.141592653589793 * (System.currentTimeMillis() % 2000L / 1000.0f)) / 4.0f + 0.75f, 1.0f, 0.0f)));
            // Redrawing every frame while the dot is visible drives both the pulse and the expand
            // animation.
            this.invalidate();
            canvas.drawCircle(AndroidUtilities.dp(10.66f) + rect.left, rect.centerY(), progress * AndroidUtilities.dp(4.0f), dotPaint);
        }
        // The text starts after the dot offset and is lifted 1dp.
        textDrawable.setBounds((int) (rect.left + dotOffset), (int) rect.top - AndroidUtilities.dp(1.0f), (int) rect.right, (int) rect.bottom);
        textDrawable.draw(canvas);
    }

    @Override
    public final void onMeasure(final int widthSpec, final int heightSpec) {
        // The width keeps the parent's size but is made exact, and the height is always exactly
        // 45dp.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthSpec), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(45.0f), MeasureSpec.EXACTLY));
    }

    @Override
    public void setInvert(final float invert) {
        this.backgroundPaint.setColor(ColorUtils2.blend(invert, 1056964608, 268435456));
        this.textDrawable.setTextColor(ColorUtils2.blend(invert, -1, -16777216));
    }

    @Override
    public final boolean verifyDrawable(final Drawable drawable) {
        // Claiming textDrawable lets its invalidations, routed through the callback set in the
        // constructor, redraw this view.
        return this.textDrawable == drawable || super.verifyDrawable(drawable);
    }
}
