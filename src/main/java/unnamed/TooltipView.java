/*
 * A TextView that moves itself above anchorView by translation, recomputed after every layout
 * pass; with no anchor it stays put.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;

public final class TooltipView extends TextView {
    public boolean shown;
    public Runnable tooltipHost;
    public ViewPropertyAnimator animator;
    public View anchorView;

    public TooltipView(Context context) {
        super(context);
    }

    public final void updatePosition() {
        if (anchorView == null) return;

        View container = (View) getParent();
        View child = anchorView;
        int top = 0;
        int left = 0;
        // Sums the offsets of the anchor and each ancestor up to the tooltip's parent, so the
        // anchor must sit inside that parent.
        while (child != container) {
            top += child.getTop();
            left += child.getLeft();
            child = (View) child.getParent();
        }

        // Center above the anchor, kept inside the parent's width
        float x = left + anchorView.getWidth() / 2 - getMeasuredWidth() / 2;
        // Example: left 100, anchor width 40, tooltip width 80 gives 100 + 20 - 40 = 80.
        // Overflowing the right edge pulls it back with a further 16dp gap.
        if (x < 0) x = 0;
        else if (x + getMeasuredWidth() > container.getMeasuredWidth()) {
            x = container.getMeasuredWidth() - getMeasuredWidth() - AndroidUtilities.dp(16.0F);
        }

        setTranslationX(x);
        // Subtracting the height puts the tooltip's bottom on the anchor's top.
        setTranslationY(top - getMeasuredHeight());
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updatePosition();
    }
}
