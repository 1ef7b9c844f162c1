/*
 * Scroller that triples the duration passed to startScroll while the owner's slowScroll flag is
 * set, so a 250 ms scroll becomes 750 ms.
 */
package unnamed;

import android.content.Context;
import android.widget.Scroller;

public final class BoostedScroller extends Scroller {
    public final ScrollHost owner;

    public BoostedScroller(ScrollHost owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public final void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, this.owner.slowScroll ? duration * 3 : duration);
    }
}
