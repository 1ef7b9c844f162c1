/*
 * Fixed-height 48dp row that can paint a one-pixel divider along its bottom edge, spanning only
 * the horizontal extent of its text view.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;

public final class DividerFrameLayout extends FrameLayout {

    public boolean drawDivider;
    public TextView textView;
    public ImageView imageView;
    public Boolean selected;
    public int position;

    @Override
    public final void onDraw(final Canvas canvas) {
        final View vw = this.textView;
        super.onDraw(canvas);
        // When drawDivider is set, textView must be non-null, since its left and right bounds
        // define the divider; the strip covers the last pixel row, from height minus one to
        // height.
        if (this.drawDivider) {
            canvas.drawRect((float)vw.getLeft(), (float)(this.getMeasuredHeight() - 1), (float)vw.getRight(), (float)this.getMeasuredHeight(), org.telegram.ui.ActionBar.Theme.dividerPaint);
        }
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int n) {
        // The offered height spec is ignored.
        super.onMeasure(
            View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.EXACTLY), 
            View.MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(48.0f), View.MeasureSpec.EXACTLY)
        );
    }

    public DividerFrameLayout(Context context) {
        super(context);
    }
}
