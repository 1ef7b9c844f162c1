/*
 * Supplies a list cell whose getViewType reports -1; construction only passes the context up to
 * BaseSmoothScroller.
 */
package unnamed;

import android.content.Context;

public final class BlankCell extends BaseSmoothScroller {

    @Override
    public final int getViewType() {
        return -1;
    }

    public BlankCell(Context parent) {
        super(parent);
    }
}
