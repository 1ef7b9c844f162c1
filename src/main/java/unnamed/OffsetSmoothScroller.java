/*
 * A smooth scroller for a list inside a FileUploader. It shifts the target offset by the list's
 * top padding, less the status bar and 56dp, and doubles the extent computed by its parent.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;

public final class OffsetSmoothScroller extends ListSmoothScroller {
    public final ListHost1 owner;

    public OffsetSmoothScroller(ListHost1 listHost1, Context context) {
        super(context);
        this.owner = listHost1;
    }

    @Override
    public final int clampOffset(int i, View view) {
        // For example, padding 300, status bar 60 and 56dp equal to 147 subtract 93 from the
        // parent's offset. owner.delegate must be a FileUploader, or the cast throws.
        return super.clampOffset(i, view) - (((FileUploader) this.owner.delegate).listView.getPaddingTop() - AppUtils.statusBarHeight - AndroidUtilities.dp(56.0f));
    }

    @Override
    public final int doubleExtent(int i) {
        // The left shift by one doubles the parent's value, so 120 becomes 240.
        return super.doubleExtent(i) << 1;
    }
}
