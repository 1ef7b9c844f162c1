/*
 * Layout that caps its width at 420dp on tablets and hands changed children to the owner's call
 * activity.
 */
package unnamed;

import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.LaunchActivity;

public final class WidthLimitedLayout extends BaseLayout {
    public final SheetOwner owner;

    public WidthLimitedLayout(SheetOwner sheetOwner, LaunchActivity context) {
        super(context);
        this.owner = sheetOwner;
    }

    @Override
    public final void onChildChanged(BaseLayout child) {
        CallActivity callActivity = this.owner.callActivity;
        CallActivity defaultLayout = CallActivity.DEFAULT;
        callActivity.attachLayout(child);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (AndroidUtilities.isTablet()) {
            // For example, on a tablet at density 2 with 1000 px available, the width becomes
            // exactly min(840, 1000) = 840; the height spec passes through unchanged, and on other
            // devices both specs are left as they are.
            int max = Math.min(AndroidUtilities.dp(420.0f), MeasureSpec.getSize(widthMeasureSpec));
            super.onMeasure(MeasureSpec.makeMeasureSpec(max, MeasureSpec.EXACTLY), heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
