/*
 * Supplies a rounded-rectangle outline that morphs from the model's start rect and radius to the
 * view's full measured bounds with an 8dp radius as progress goes from 0 to 1. Three reusable rect
 * objects avoid allocations on each outline call.
 */
package unnamed;

import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

import org.telegram.messenger.AndroidUtilities;

public final class RoundedOutlineProvider extends ViewOutlineProvider
{
    public final PreviewModel config;
    public final android.graphics.Rect tempRect;
    public final RectF sourceRectF;
    public final RectF targetRectF;
    
    public RoundedOutlineProvider(final PreviewModel config) {
        this.tempRect = new android.graphics.Rect();
        this.sourceRectF = new RectF();
        this.targetRectF = new RectF();
        this.config = config;
    }
    
    @Override
    public void getOutline(final View view, final Outline outline) {
        final PreviewModel config = this.config;
        // Example: startRadius 0 and progress 0.5 give half of 8dp, which is 12px at 3x density.
        final float radius = AndroidUtilities.lerp(config.startRadius, AndroidUtilities.dp(8.0f), config.progress);
        this.sourceRectF.set(0.0f, 0.0f, (float)view.getMeasuredWidth(), (float)view.getMeasuredHeight());
        AndroidUtilities.lerpRect(config.startRect, this.sourceRectF, config.progress, this.targetRectF);
        this.targetRectF.round(this.tempRect);
        outline.setRoundRect(this.tempRect, radius);
    }
}
