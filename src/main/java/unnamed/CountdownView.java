/*
 * Draws a countdown: a ring arc that shrinks with the remaining time, and the remaining whole
 * seconds centered inside it. When the number changes, the old number slides and fades out. All
 * work happens in onDraw. It derives the seconds, rebuilds the layout on a change, steps the swap
 * animation and draws both numbers and the arc. It then subtracts elapsed wall-clock time from
 * remainingMillis and invalidates again, so the view keeps redrawing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

public class CountdownView extends View {

    /**
     * Decreased by wall-clock time on every frame after the first, so it can drop below zero;
     * drawing treats negatives as 0.
     */
    public long remainingMillis;
    public String text;
    public int textWidth;
    public int oldTextWidth;

    public int lastSeconds;
    public long lastFrameTime;

    /**
     * Swap progress from 0 to 1; 1 means no number change is animating.
     */
    public float transition = 1f;

    public StaticLayout textLayout;
    public StaticLayout oldTextLayout;

    public final RectF arcBounds = new RectF();
    public final TextPaint textPaint;
    public final Paint arcPaint;

    public CountdownView(Context context, RenderHost RenderHost) {
        super(context);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(AndroidUtilities.dp(12));
        textPaint.setTypeface(AndroidUtilities.getTypeface("fonts/num.otf"));

        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(AndroidUtilities.dp(2));
        arcPaint.setStrokeCap(Paint.Cap.ROUND);

        setColor(Theme.getColor(Theme.countdownColorKey, RenderHost));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Rounds up, so 1200 ms shows 2 and any positive remainder under a second shows 1; zero or
        // negative shows 0.
        int remainingSeconds = remainingMillis > 0 ? (int) Math.ceil(remainingMillis / 1000f) : 0;
        float arcStrokeBorder = AndroidUtilities.dp(1);

        arcBounds.set(
            arcStrokeBorder,
            arcStrokeBorder,
            getMeasuredWidth() - AndroidUtilities.dp(1),
            getMeasuredHeight() - AndroidUtilities.dp(1)
        );

        if (lastSeconds != remainingSeconds) {
            lastSeconds = remainingSeconds;
            text = String.valueOf(Math.max(0, remainingSeconds));
            // For the first number there is no previous layout, so transition stays 1 and the text
            // appears without animating.
            if (textLayout != null) {
                oldTextLayout = textLayout;
                transition = 0;
                oldTextWidth = textWidth;
            }
            textWidth = (int) Math.ceil(textPaint.measureText(text));
            textLayout = new StaticLayout(text, textPaint, Integer.MAX_VALUE, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
        }

        if (transition < 1f) {
            // Each frame adds 16/150, about 0.107, so a swap takes 10 frames: after 9 it is 0.96
            // and the tenth step clamps to 1.
            transition += (16f / 150f);
            if (transition > 1f) {
                transition = 1f;
            } else {
                invalidate();
            }
        }

        // Both layouts draw with textPaint, so its alpha is lowered per layout and restored
        // afterwards, or later draws would inherit the fade.
        int alpha = textPaint.getAlpha();

        if (oldTextLayout != null && transition < 1f) {
            textPaint.setAlpha((int) (alpha * (1 - transition)));
            canvas.save();
            canvas.translate(arcBounds.centerX() - oldTextWidth / 2f, arcBounds.centerY() - oldTextLayout.getHeight() / 2f + AndroidUtilities.dp(10) * transition - AndroidUtilities.dp(0.5f));
            oldTextLayout.draw(canvas);
            textPaint.setAlpha(alpha);
            canvas.restore();
        }

        if (textLayout != null) {
            if (transition != 1f) {
                textPaint.setAlpha((int) (alpha * transition));
            }
            canvas.save();
            canvas.translate(arcBounds.centerX() - textWidth / 2f, ResourceUtils2.computeLinearValue(1f, transition, AndroidUtilities.dp(10), arcBounds.centerY() - textLayout.getHeight() / 2f) - AndroidUtilities.dp(0.5f));
            textLayout.draw(canvas);
            if (transition != 1f) {
                textPaint.setAlpha(alpha);
            }
            canvas.restore();
        }

        // The sweep is a full circle at 5000 ms and scales linearly below that, counter-clockwise
        // from the top; 2500 ms gives -180 degrees.
        canvas.drawArc(arcBounds, -90, -360 * (Math.max(0, remainingMillis) / 5000f), false, arcPaint);

        // The first frame only records the time, so the countdown starts at the first draw rather
        // than when remainingMillis was set.
        if (lastFrameTime != 0) {
            long currentTime = System.currentTimeMillis();
            remainingMillis -= (currentTime - lastFrameTime);
            lastFrameTime = currentTime;
        } else {
            lastFrameTime = System.currentTimeMillis();
        }
        invalidate();
    }

    public void setColor(int color) {
        textPaint.setColor(color);
        arcPaint.setColor(color);
    }
}
