/*
 * Smooth scroller that lowers the base offset result by the list's top padding minus a header
 * offset, and scales the other base value by four.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class PaddedSmoothScroller extends f67 {
    public final ListHost host;

    public PaddedSmoothScroller(ListHost listHost, Context context) {
        super(context);
        this.host = listHost;
    }

    @Override
    public int l(int i, View view) {
        i = super.l(i, view);
        LocationPickerCell locationPickerCell = (LocationPickerCell) this.host.owner;
        // Example: paddingTop 100, topOffset 40, baseOffset 10 gives 100 - 30 = 70 subtracted from
        // the base result.
        return i - (locationPickerCell.listView.getPaddingTop() - (locationPickerCell.topOffset - locationPickerCell.baseOffset));
    }

    @Override
    public int n(int i) {
        // A left shift by 2 multiplies the base value by four, so 25 becomes 100.
        return super.n(i) << 2;
    }
}
