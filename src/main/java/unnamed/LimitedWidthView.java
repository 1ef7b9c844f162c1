/*
 * Caps the width of a user cell at 420dp on tablets and measures normally on other devices.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;

public final class LimitedWidthView extends UserCell {
    public LimitedWidthView(Context context) {
        super(context);
    }

    @Override
    public final void onMeasure(int width, int height) {
        if (!AndroidUtilities.isTablet()) {
            super.onMeasure(width, height);
            return;
        }

        // The width spec becomes exactly the smaller of 420dp and the offered size, e.g. an 800dp
        // offer yields exactly 420dp.
        width = View.MeasureSpec.makeMeasureSpec(Math.min(AndroidUtilities.dp(420), View.MeasureSpec.getSize(width)), View.MeasureSpec.EXACTLY);
        super.onMeasure(width, height);
    }
}
