/*
 * Sliding view that draws its background from its owner's paints: a rounded rectangle filled with
 * the backgroundArgs paint and outlined with borderPaint, plus a one-pixel divider line.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import org.telegram.messenger.AndroidUtilities;

public final class RoundedDividerView extends SlidingView {

    public final StoryQualityFragment owner;

    public RoundedDividerView(StoryQualityFragment owner, Context context, long chatId, org.telegram.ui.ActionBar.BaseFragment dialog, RtlHost resourcesProvider) {
        super(context, chatId, 0L, dialog, resourcesProvider);
        this.owner = owner;
    }

    @Override
    public void drawBackground(Canvas canvas, Rect rect, float parentProgress) {
        var r = owner;
        CodecArgs bg = r.backgroundArgs;
        // The bounds are shifted by minus the view's position, which places the drawable's origin
        // at the parent's origin in this view's coordinates.
        bg.setBounds(-getX(), -getY(), -getX() + getMeasuredWidth(), -getY() + getMeasuredHeight());

        RectF rectF = AndroidUtilities.tempRectF;
        rectF.set(rect);
        rectF.offset(0, 0);
        // parentProgress is used as both corner radii.
        canvas.drawRoundRect(rectF, parentProgress, parentProgress, (Paint) bg.paint);
        canvas.drawRoundRect(rectF, parentProgress, parentProgress, r.borderPaint);

        // The divider is drawn only while the rect's top lies above the last pixel row; it spans
        // the full width between rows height-1 and height.
        if (rectF.top < getMeasuredHeight() - 1) {
            canvas.drawRect(0, getMeasuredHeight(), getMeasuredWidth(), getMeasuredHeight() - 1, r.resourcesProvider.j("paintDivider"));
        }
    }
}
