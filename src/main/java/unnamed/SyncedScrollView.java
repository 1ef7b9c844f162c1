/*
 * Horizontal scroll view inside a preformatted cell that keeps diff blocks scrolled together. Each
 * scroll clears the linked host's selection, and for a diff block it stores the new offset in the
 * page layout and pushes the same x offset to every sibling PreformattedCell that also shows a
 * diff block.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import org.telegram.tgnet.tl.TL_iv;

public final class SyncedScrollView extends HorizontalScrollView {
    public final PreformattedCell owner;
    public final ChatHost2 scrollLink;

    public SyncedScrollView(PreformattedCell preformatted, Activity activity, ChatHost2 scrollLink) {
        super(activity);
        this.owner = preformatted;
        this.scrollLink = scrollLink;
    }

    // Scrolls the sibling diff blocks along with this one.
    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        ChatHost2 chatHost = this.scrollLink;
        // Any scroll clears the selection, whether or not the block is a diff, before the diff
        // check below.
        if (chatHost.selection != null) {
            chatHost.selection = null;
            chatHost.selectionPath = null;
        }
        PreformattedCell preformatted = this.owner;
        TL_iv.pageBlockPreformatted blockPreformatted = preformatted.block;
        // syncingScroll is set on a sibling while it is scrolled from here, so its own
        // onScrollChanged skips this block and does not echo the offset back in a loop.
        if (blockPreformatted != null && blockPreformatted.diff && !preformatted.syncingScroll) {
            if (preformatted.pageLayout != null) {
                preformatted.pageLayout.codeScrollX = l;
            }
            if (preformatted.getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) preformatted.getParent();
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    if (child != preformatted && (child instanceof PreformattedCell)) {
                        PreformattedCell other = (PreformattedCell) child;
                        if (other.block != null && other.block.diff) {
                            other.syncingScroll = true;
                            // Only the horizontal offset is copied; the sibling's y is set to 0.
                            other.scrollView.scrollTo(l, 0);
                            other.syncingScroll = false;
                        }
                    }
                }
            }
        }
    }
}
