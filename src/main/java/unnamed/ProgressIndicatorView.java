/*
 * View that draws one themed rounded rectangle, interpolated by expandAnimator's value between a
 * small square near the top-left and the full view bounds. onMeasure() computes both rectangles,
 * and onDraw() blends them and the corner radius. updateColors() takes the paint color from the
 * theme placeholder key and redraws. Attaching schedules delayedAction on the UI thread after 3000
 * ms, and detaching cancels it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

public final class ProgressIndicatorView extends View implements ColorKeyProvider {
    public final ValueAnimator2 expandAnimator = new ValueAnimator2(380L, this, Interpolators2.SMOOTH);
    public final Paint paint = new Paint(1);
    public final RectF fullRect = new RectF();
    public final RectF collapsedRect = new RectF();
    public final RectF drawRect = new RectF();
    public final TaskRunnable13 delayedAction = new TaskRunnable13(this, (byte) 13);

    public ProgressIndicatorView(Context context) {
        super(context);
        updateColors();
    }

    @Override
    public final void addColorKeys(HashSet hashSet) {
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Scheduled on each attach. The cancel in onDetachedFromWindow() keeps it from firing
        // after the view leaves the window.
        AndroidUtilities.runOnUIThread(this.delayedAction, 3000L);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AndroidUtilities.cancelRunOnUIThread(this.delayedAction);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float f = this.expandAnimator.value;
        AndroidUtilities.lerpRect(this.collapsedRect, this.fullRect, f, this.drawRect);
        // The radius is interpolated by the same value between 15dp and 0. A 15dp radius on the
        // 30dp collapsed square makes it draw as a circle.
        float radius = AndroidUtilities.interpolate(f, AndroidUtilities.dp(15.0f), 0);
        canvas.drawRoundRect(this.drawRect, radius, radius, this.paint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int currentActionBarHeight = org.telegram.ui.ActionBar.ActionBar.getCurrentActionBarHeight();
        int paddingTop = getPaddingTop();
        // The height is replaced by top padding plus action bar height, and the width spec passes
        // through. For example, 24px of padding and a 56px bar give a height of 80px.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(paddingTop + currentActionBarHeight, 1073741824));
        float measuredWidth = getMeasuredWidth();
        this.fullRect.set(0.0f, 0.0f, measuredWidth, getMeasuredHeight());
        // Centers the 30dp square vertically in the bar area below the padding: top = padding +
        // bar / 2 - 15dp.
        int top = ((currentActionBarHeight / 2) + paddingTop) - AndroidUtilities.dp(15.0f);
        int left = AndroidUtilities.dp(12.0f);
        int rightBase = AndroidUtilities.dp(12.0f);
        // The left edge is 12dp and the right edge is 12dp + 30dp, so the square is 30dp wide and
        // 30dp tall.
        this.collapsedRect.set(left, top, rightBase + AndroidUtilities.dp(30.0f), top + AndroidUtilities.dp(30.0f));
    }

    @Override
    public final void updateColors() {
        this.paint.setColor(Theme.getColor(null, Theme.keyPlaceholder, false));
        invalidate();
    }
}
