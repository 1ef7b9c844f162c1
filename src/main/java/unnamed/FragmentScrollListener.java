/*
 * Scroll listener for a ChatFragment2 with two roles chosen by type. Type 0 only hides the
 * keyboard when the user starts dragging. Any other type keeps fragment.scrolling in step with the
 * scroll state. Type 1 also reports each scroll and sums dy into pendingScrollOffset for as long
 * as pendingScrollItem is set; the item is cleared once the list goes idle.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import org.telegram.messenger.AndroidUtilities;

public final class FragmentScrollListener extends RecyclerView.OnScrollListener {

    public final ChatFragment2 fragment;
    public final byte type;

    public FragmentScrollListener(ChatFragment2 fragment, byte type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        ChatFragment2 fragment = this.fragment;
        switch (this.type) {
            case 1:
                fragment.onListScrolled(false);
                if (fragment.pendingScrollItem != null) {
                    // Sums signed vertical deltas; scrolls of 12 and then -5 add 7.
                    fragment.pendingScrollOffset += dy;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        ChatFragment2 fragment = this.fragment;
        switch (this.type) {
            case 0:
                // the user started dragging the list
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && fragment.hideKeyboardOnDrag && fragment.keyboardShown) {
                    AndroidUtilities.hideKeyboard(fragment.getParentActivity().getCurrentFocus());
                }
                return;
            default:
                boolean scrolling = true;
                // Any other state counts as scrolling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scrolling = false;
                }
                fragment.scrolling = scrolling;
                // Clears pendingScrollItem once the list stops, which ends offset accumulation in
                // onScrolled; pendingScrollOffset itself is left as it is.
                if (!scrolling && fragment.pendingScrollItem != null) {
                    fragment.pendingScrollItem = null;
                }
        }
    }
}
