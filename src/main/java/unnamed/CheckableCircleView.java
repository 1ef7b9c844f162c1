/*
 * Draws a round color swatch that can be checked. applyColors fills the Paints and two flags from
 * a ColorScheme, onMeasure fixes the view at a dp(56) square and builds the paths from that size,
 * and dispatchDraw paints them. The circle is filled with the first color and its lower-right half
 * with the second, a rotated rounded square appears in the third, and a ring whose radius follows
 * checkAnimation shows the checked state. Presses scale the whole drawing through pressAnimation.
 * setBackgroundColor is redirected to the ring color, so both it and applyColors must run before
 * the swatch draws as intended.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

public final class CheckableCircleView extends View{
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint color1Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint color2Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint checkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path circlePath = new Path();
    private final Path color2Path = new Path();

    public final PressAnimator pressAnimation = new PressAnimator(this);
    public final ProgressAnimator checkAnimation = new ProgressAnimator(this, 0L, 320L, Interpolators2.DEFAULT);

    /**
     * Read only in dispatchDraw, and setting it does not invalidate the view, so a redraw is
     * needed for the ring to animate.
     */
    public boolean checked;
    public boolean hasSecondColor;
    public boolean showCheckmark;

    public final ColorState colorState;

    public CheckableCircleView(ColorState colorState, Activity activity){
        super(activity);

        this.colorState = colorState;
        this.strokePaint.setStyle(Paint.Style.STROKE);
    }

    public final void applyColors(ColorScheme colorScheme){
        final ResourceProvider resourceProvider = this.colorState.resourceProvider;
        final boolean isDark = resourceProvider != null ? resourceProvider.isDark() : Theme.current.isDark();

        final Paint color1Paint = this.color1Paint;
        final Paint color2Paint = this.color2Paint;
        
        // Swaps the first two colors only in a dark theme when the second color differs from the
        // first and the third equals the first, that is, when no marker is shown; in every other
        // case colors 0 and 1 keep their slots.
        if(!isDark || colorScheme.getSecondColor() == colorScheme.getFirstColor() || colorScheme.getThirdColor() != colorScheme.getFirstColor()){
            color1Paint.setColor(colorScheme.getColor(0, resourceProvider));
            color2Paint.setColor(colorScheme.getColor(1, resourceProvider));
        }
        else{
            // flip positions
            color1Paint.setColor(colorScheme.getColor(1, resourceProvider));
            color2Paint.setColor(colorScheme.getColor(0, resourceProvider));
        }

        final int checkColor = colorScheme.getColor(2, resourceProvider);
        this.checkPaint.setColor(checkColor);

        // Both flags compare the raw scheme colors, not the resolved paints, and they gate the
        // second-half path and the marker in dispatchDraw.
        hasSecondColor = colorScheme.getSecondColor() != colorScheme.getFirstColor();
        showCheckmark = colorScheme.getThirdColor() != colorScheme.getFirstColor();
    }

    @Override
    public final void setPressed(boolean value){
        super.setPressed(value);
        this.pressAnimation.setPressed(value);
    }

    @Override
    public final void setBackgroundColor(int color){
        this.strokePaint.setColor(color);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        // Ignores both measure specs. The paths are rebuilt here because their coordinates depend
        // on the measured size.
        setMeasuredDimension(AndroidUtilities.dp(56f), AndroidUtilities.dp(56f));

        circlePath.rewind();
        circlePath.addCircle(getMeasuredWidth() / 2f, getMeasuredHeight() / 2f, AndroidUtilities.dp(20f), Path.Direction.CW);

        color2Path.rewind();
        // Triangle through the top-right, bottom-right and bottom-left corners, covering
        // everything below the anti-diagonal; after clipping to the circle it fills the circle's
        // lower-right half.
        color2Path.moveTo(getMeasuredWidth(), 0f);
        color2Path.lineTo(getMeasuredWidth(), getMeasuredHeight());
        color2Path.lineTo(0f, getMeasuredHeight());
        color2Path.close();
    }

    @Override
    public final void dispatchDraw(Canvas canvas){
        canvas.save();

        final float scale = this.pressAnimation.getScale(0.05f);
        canvas.scale(scale, scale, getMeasuredWidth() / 2f, getMeasuredHeight() / 2f);

        // The inner save scopes the clip, so the marker and ring drawn after the restore are not
        // cut to the circle, while the outer save keeps the press scale for all of them.
        canvas.save();

        canvas.clipPath(circlePath);

        canvas.drawPaint(color1Paint);
        
        if(hasSecondColor)
            canvas.drawPath(color2Path, color2Paint);

        canvas.restore();

        if(showCheckmark){
            canvas.save();

            // A dp(12.4) square centered in the view, rotated 45 degrees about the center below so
            // it draws as a diamond with dp(2.33) corners.
            AndroidUtilities.rectTmp.set(
                    (getMeasuredWidth() - AndroidUtilities.dp(12.4f)) / 2f,
                    (getMeasuredHeight() - AndroidUtilities.dp(12.4f)) / 2f,
                    (getMeasuredWidth() + AndroidUtilities.dp(12.4f)) / 2f,
                    (getMeasuredHeight() + AndroidUtilities.dp(12.4f)) / 2f);

            canvas.rotate(45f, getMeasuredWidth() / 2f, getMeasuredHeight() / 2f);
            canvas.drawRoundRect(
                    AndroidUtilities.rectTmp,
                    AndroidUtilities.dp(2.33f), AndroidUtilities.dp(2.33f),
                    this.checkPaint);

            canvas.restore();
        }

        // The ring radius runs from just outside the circle edge at progress 0 to inside it at 1.
        // Example: if dp(20) is 40 and the stroke width is 4, it goes from 42 to 32 and is 37 at
        // 0.5; at exactly 0 nothing is drawn.
        final float animationProgress = checkAnimation.animateTo(this.checked);

        if(animationProgress > 0f){
            final float strokeWidth = AndroidUtilities.dpf(2f);
            this.strokePaint.setStrokeWidth(strokeWidth);
            canvas.drawCircle(
                    getMeasuredWidth() / 2f,
                    getMeasuredHeight() / 2f,
                    AndroidUtilities.lerp(
                            AndroidUtilities.dp(20f) + this.strokePaint.getStrokeWidth() * 0.5f,
                            AndroidUtilities.dp(20f) - this.strokePaint.getStrokeWidth() * 2f,
                            animationProgress),
                    this.strokePaint);
        }

        canvas.restore();
    }

}
