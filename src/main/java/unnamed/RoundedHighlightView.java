/*
 * Paints a 6dp rounded rectangle behind highlightedView with the fragment's background paint, then
 * draws the children over it, so the highlight sits underneath them.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;

public final class RoundedHighlightView extends FeatureCellLayout {
    public final PremiumFeatureAdapter owner;

    public RoundedHighlightView(PremiumFeatureAdapter premiumFeatureAdapter, Context context) {
        super(context);
        this.owner = premiumFeatureAdapter;
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        PremiumHeaderLayout premiumHeaderLayout = this.owner.owner;
        View view = this.highlightedView;
        // 0 is View.VISIBLE, so an invisible or gone view gets no highlight. highlightedView must
        // be non-null here.
        if (view.getVisibility() == 0) {
            // A static scratch rect is reused to avoid allocating on every draw, and its contents
            // are only relied on within this call.
            RectF rectF = AndroidUtilities.tempRect;
            rectF.set(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            AbstractLayout abstractLayout = premiumHeaderLayout.fragment.backgroundLayout;
            // Runs before drawRoundRect so that backgroundLayout is set to this view's measured
            // width and the fragment's content height, shifted up by HighlightMetrics.topInset,
            // before its paint is used.
            abstractLayout.updateBounds(0, 0.0f, 0, getMeasuredWidth(), -HighlightMetrics.topInset, premiumHeaderLayout.fragment.contentHeight);
            canvas.drawRoundRect(rectF, AndroidUtilities.dp(6.0f), AndroidUtilities.dp(6.0f), premiumHeaderLayout.fragment.backgroundLayout.paint);
        }
        super.dispatchDraw(canvas);
    }
}
