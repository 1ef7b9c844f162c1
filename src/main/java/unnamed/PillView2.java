/*
 * Draws a dark rounded pill, centred horizontally, that holds an animated label followed by a
 * badge; nothing is drawn until badge is set. The view is always 30dp tall and takes the width its
 * parent offers, which keeps the pill's height and corner radius in step.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;

public final class PillView2 extends View {
    public TextLabel badge;
    public final AnimatedLabel label;
    public final Paint paint;

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(View.MeasureSpec.getSize(widthSpec), AndroidUtilities.dp(30.0f));
    }

    public PillView2(Activity activity) {
        super(activity);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the rounded edges.
        Paint fillPaint = new Paint(1);
        this.paint = fillPaint;
        fillPaint.setColor(-14538189);
        AnimatedLabel animatedLabel = new AnimatedLabel(this, false);
        this.label = animatedLabel;
        animatedLabel.maxWidth = AndroidUtilities.dp(100.0f);
        animatedLabel.boxHeight = AndroidUtilities.dp(30.0f);
        animatedLabel.autoScale = false;
        animatedLabel.lineHeight = AndroidUtilities.dp(24.0f);
        animatedLabel.setTextSize(AndroidUtilities.dp(18.0f));
        animatedLabel.spacingRatio = 0.58f;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (this.badge != null) {
            float startPadding = AndroidUtilities.dp(4.0f);
            AnimatedLabel animatedLabel = this.label;
            TextLabel textLabel = this.badge;
            // The width is 4dp of padding, the label, a 7dp gap, the badge and 13dp of trailing
            // space. With dp(1) = 1px, a 60px label and a 20px badge give 104, which in a 200px
            // view spans 48 to 152.
            float totalWidth = animatedLabel.measureWidth() + startPadding + AndroidUtilities.dp(7.0f) + textLabel.width + AndroidUtilities.dp(13.0f);
            float pillHeight = (float) AndroidUtilities.dp(30.0f);
            // tmpRect is a static scratch rectangle on AndroidUtilities, so it is only filled and
            // read within this draw call.
            RectF rectF = AndroidUtilities.tmpRect;
            rectF.set((((float) getWidth()) - totalWidth) / 2.0f, 0.0f, (((float) getWidth()) + totalWidth) / 2.0f, (float) getHeight());
            // A radius of half the 30dp height turns both ends of the pill into semicircles.
            canvas.drawRoundRect(rectF, pillHeight / 2.0f, pillHeight / 2.0f, this.paint);
            canvas.save();
            canvas.translate(rectF.left + ((float) AndroidUtilities.dp(4.0f)), 0.0f);
            animatedLabel.drawText(canvas);
            // The second shift uses the width the label actually drew rather than its measured
            // width, so the badge follows the visible text.
            canvas.translate(animatedLabel.drawnWidth + ((float) AndroidUtilities.dp(7.0f)), 0.0f);
            textLabel.draw(0.0f, pillHeight / 2.0f, 1.0f, -1, canvas);
            canvas.restore();
        }
    }
}
