/*
 * Adjusts two calculations of its base layout manager for a chat list. Offsets are shifted by the
 * list's top padding less the system top inset and 8dp, and the base computeDoubled result is
 * multiplied by two with a left shift.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;

public final class PaddedLayoutManager extends LayoutManagerBase {
    public final ChatHost host;

    public PaddedLayoutManager(ChatHost host, final Context context) {
        super(context);
        this.host = host;
    }

    @Override
    public final int computeOffset(int offset, final View recyclerView) {
        // Example: padding 200px, inset 50px and 8dp = 16px at density 2 make the subtracted
        // amount 134.
        return super.computeOffset(offset, recyclerView)
                -
                ((((ChatContainer) this.host.container).listView.getPaddingTop() - AndroidUtilities.topInset)
                        - AndroidUtilities.dp((float) 8));
    }

    @Override
    public final int computeDoubled(int offset) {
        return super.computeDoubled(offset) << 1;
    }
}
