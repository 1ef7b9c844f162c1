/*
 * Option row that paints rounded gradient backgrounds under its children, using the gradients and
 * sizes of the RemoveAdsFragment reached through the adapter. The row background is faded by a
 * Float read from a shared AtomicReference on every draw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;

import java.util.concurrent.atomic.AtomicReference;

import org.telegram.messenger.AndroidUtilities;

public final class ToggleThumbView2 extends OptionViewHolder {
    public final AtomicReference alpha;
    public final OptionsAdapter theme;

    public ToggleThumbView2(OptionsAdapter optionsAdapter, Context context, AtomicReference atomicReference) {
        super(context);
        this.theme = optionsAdapter;
        this.alpha = atomicReference;
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        RemoveAdsFragment removeAdsFragment = this.theme.owner;
        View view = this.highlightView;
        // 0 is View.VISIBLE. The highlight covers highlightView's own bounds with 6dp corners.
        if (view.getVisibility() == 0) {
            RectF rectF = AndroidUtilities.tempRect;
            rectF.set(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            AbstractLayout abstractLayout = removeAdsFragment.highlightGradient;
            int measuredWidth = getMeasuredWidth();
            int i = removeAdsFragment.gradientSize;
            abstractLayout.setBounds(0, 0.0f, 0, measuredWidth, -AppMetrics.offset, i);
            canvas.drawRoundRect(rectF, AndroidUtilities.dp(6.0f), AndroidUtilities.dp(6.0f), removeAdsFragment.highlightGradient.paint);
        }
        // The held value must be a non-null Float. It scales the paint's current alpha, so 0.5 on
        // an alpha of 255 draws at 127.
        float floatValue = ((Float) this.alpha.get()).floatValue();
        int alpha = removeAdsFragment.backgroundGradient.paint.getAlpha();
        removeAdsFragment.backgroundGradient.paint.setAlpha((int) (floatValue * alpha));
        RectF rectF2 = AndroidUtilities.tempRect;
        // Inset 20dp at the sides and 3dp at top and bottom, drawn with 12dp corners.
        rectF2.set(AndroidUtilities.dp(20.0f), AndroidUtilities.dp(3.0f), getWidth() - AndroidUtilities.dp(20.0f), getHeight() - AndroidUtilities.dp(3.0f));
        removeAdsFragment.backgroundGradient.setBounds(0, 0.0f, 0, getMeasuredWidth(), 0.0f, getMeasuredHeight());
        canvas.drawRoundRect(rectF2, AndroidUtilities.dp(12.0f), AndroidUtilities.dp(12.0f), removeAdsFragment.backgroundGradient.paint);
        // The original alpha is put back because the paint belongs to the fragment's gradient and
        // the fade applies only to this draw.
        removeAdsFragment.backgroundGradient.paint.setAlpha(alpha);
        // Children are drawn last so they sit above both backgrounds.
        super.dispatchDraw(canvas);
    }
}
