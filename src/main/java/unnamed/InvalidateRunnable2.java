/*
 * Runnable that forces a redraw of a banner container, then of its rows layout, then of each
 * direct child of that layout. Both kind values run identical steps, so the kind byte does not
 * change the outcome.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

public final class InvalidateRunnable2 implements Runnable {
    public final byte kind;
    public final BannerContainer owner;

    public InvalidateRunnable2(BannerContainer owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        byte b = this.kind;
        BannerContainer bannerContainer = this.owner;
        switch (b) {
            case 0: {
                bannerContainer.invalidate();
                LinearLayout layout = bannerContainer.rows;
                layout.invalidate();
                // Only direct children of the rows layout are invalidated, in index order. Deeper
                // descendants are not reached by this loop.
                for (int i = 0; i < layout.getChildCount(); i++) {
                    View block = layout.getChildAt(i);
                    block.invalidate();
                }
            } break;
            default: {
                bannerContainer.invalidate();
                LinearLayout layout = bannerContainer.rows;
                layout.invalidate();
                for (int i = 0; i < layout.getChildCount(); i++) {
                    View block = layout.getChildAt(i);
                    block.invalidate();
                }
            } break;
        }
    }
}
