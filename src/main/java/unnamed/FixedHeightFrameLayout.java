/*
 * FrameLayout whose height is always measured as exactly 84 dp, converted to pixels by
 * AndroidUtilities.dp, while the width spec passes through unchanged.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;

public final class FixedHeightFrameLayout extends FrameLayout {

    public TextView titleView;

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Replacing the height spec with EXACTLY means the parent's height constraint is never
        // used.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(84.0F), View.MeasureSpec.EXACTLY));
    }
    public FixedHeightFrameLayout(Context context) {
        super(context);
    }
}
