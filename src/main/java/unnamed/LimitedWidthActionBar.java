/*
 * Action bar that limits its own width on tablets and otherwise measures like the ActionBar it
 * extends.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;

public final class LimitedWidthActionBar extends org.telegram.ui.ActionBar.ActionBar {

    public LimitedWidthActionBar(Context ctx, RenderHost theme) {
        super(ctx, theme);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // All three checks must pass: a tablet, no tablet-limit override, and no multi-window
        // mode. The width is then forced to exactly 80% of the shorter screen side; on a 1600x2560
        // screen that is 1280 px. The height spec is passed on unchanged.
        if (AndroidUtilities.isTablet() && !AndroidUtilities.ignoreTabletLimit && !AndroidUtilities.isInMultiWindow()) {
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (0.8f * Math.min(AndroidUtilities.screenSize.x, AndroidUtilities.screenSize.y)), View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
