/*
 * Product cell that paints two extra shapes before its children: a gradient fill behind the
 * highlight view when it is visible, and a rounded gradient outline whose opacity follows a shared
 * Float. The paints come from the owning adapter's fragment and are shared state.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;

import java.util.concurrent.atomic.AtomicReference;

import org.telegram.messenger.AndroidUtilities;

public final class AdOverlayView extends ProductCellView {
    public final ProductAdapter owner;
    public final AtomicReference alpha;

    public AdOverlayView(ProductAdapter productAdapter, Context context, AtomicReference atomicReference) {
        super(context);
        this.owner = productAdapter;
        this.alpha = atomicReference;
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        RemoveAdsFragment removeAdsFragment = this.owner.fragment;
        View view = this.highlightView;
        // Visibility 0 is VISIBLE. The fill gradient is placed using the negated shared scroll
        // offset and the fragment's content height, not this cell's bounds.
        if (view.getVisibility() == 0) {
            RectF rectF = AndroidUtilities.tempRect;
            rectF.set(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            removeAdsFragment.fillPaintHolder.updateGradient(0, 0.0f, 0, getMeasuredWidth(), -ScrollOffsets.offset, removeAdsFragment.contentHeight);
            canvas.drawRoundRect(rectF, AndroidUtilities.dp(6.0f), AndroidUtilities.dp(6.0f), removeAdsFragment.fillPaintHolder.paint);
        }
        // The reference must hold a Float, which scales the paint's current alpha: 0.5 on alpha
        // 200 draws at 100. The old alpha is put back after drawing because the paint is shared.
        float floatValue = ((Float) this.alpha.get()).floatValue();
        int alpha = removeAdsFragment.strokePaintHolder.paint.getAlpha();
        removeAdsFragment.strokePaintHolder.paint.setAlpha((int) (floatValue * alpha));
        RectF rectF2 = AndroidUtilities.tempRect;
        rectF2.set(AndroidUtilities.dp(20.0f), AndroidUtilities.dp(3.0f), getWidth() - AndroidUtilities.dp(20.0f), getHeight() - AndroidUtilities.dp(3.0f));
        removeAdsFragment.strokePaintHolder.updateGradient(0, 0.0f, 0, getMeasuredWidth(), 0.0f, getMeasuredHeight());
        canvas.drawRoundRect(rectF2, AndroidUtilities.dp(12.0f), AndroidUtilities.dp(12.0f), removeAdsFragment.strokePaintHolder.paint);
        removeAdsFragment.strokePaintHolder.paint.setAlpha(alpha);
        // Children draw last, on top of the fill and the outline.
        super.dispatchDraw(canvas);
    }
}
