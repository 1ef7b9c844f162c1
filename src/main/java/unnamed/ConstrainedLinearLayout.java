/*
 * Caps measuring at the maxWidth and maxHeight given to the constructor. It also reports a
 * suggested minimum width of 260 dp, converted to pixels by AndroidUtilities.dp.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import org.telegram.messenger.AndroidUtilities;

public final class ConstrainedLinearLayout extends LinearLayout {

    /**
     * These are upper bounds compared against MeasureSpec sizes, so they are in pixels. They are
     * fixed at construction.
     */
    public final int maxHeight;
    public final int maxWidth;

    @Override
    public final int getSuggestedMinimumWidth() {
        return AndroidUtilities.dp(260.0f);
    }

    public ConstrainedLinearLayout(final Context context, final int maxWidth, final int maxHeight) {
        super(context);
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    /**
     * Forcing AT_MOST lets the layout end up narrower than an EXACTLY width from the parent. For
     * example, EXACTLY 1080 with maxWidth 600 becomes AT_MOST 600.
     */
    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Width is capped at maxWidth in AT_MOST mode.
        // Height is capped at maxHeight and keeps the parent's mode.
        super.onMeasure(
                View.MeasureSpec.makeMeasureSpec(Math.min(View.MeasureSpec.getSize(widthMeasureSpec), this.maxWidth), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(Math.min(View.MeasureSpec.getSize(heightMeasureSpec), this.maxHeight), View.MeasureSpec.getMode(heightMeasureSpec))
        );
    }
}
