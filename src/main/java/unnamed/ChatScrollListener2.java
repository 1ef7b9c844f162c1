/*
 * Scroll listener shared by several lists of one ListScreen, with the byte mode choosing what each
 * scroll does. Starting a drag hides the soft keyboard in every mode. On each scroll, modes 0 and
 * 1 forward to the primary or secondary panel. Mode 2 asks the SelectionScreen for the next page
 * when the list tail or its trigger position is visible. Any other mode refreshes an active,
 * unpaused search with a non-empty query. All modes then call fragment.onListScrolled.
 */
package unnamed;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.telegram.messenger.AndroidUtilities;

public final class ChatScrollListener2 extends RecyclerView.OnScrollListener {
    /**
     * Chooses the branch in both callbacks; any value other than 0, 1 or 2 takes the default
     * branch.
     */
    public final byte mode;
    public final ListScreen fragment;
    /**
     * Supplies the parent activity whose focused view loses the keyboard when a drag begins.
     */
    public final AnimatedPanel baseFragment;

    public ChatScrollListener2(ListScreen fragment, AnimatedPanel baseFragment, byte mode) {
        super();
        this.mode = mode;
        this.fragment = fragment;
        this.baseFragment = baseFragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView view, int newState) {
        // All four cases do the same thing, so the mode has no effect in this callback.
        byte mode = this.mode;
        org.telegram.ui.ActionBar.BaseFragment baseFragment = this.baseFragment;
        switch (mode) {
            case 0:
                // Only the change into the dragging state hides the keyboard; settling and idle do
                // not.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    AndroidUtilities.hideKeyboard(baseFragment.getParentActivity().getCurrentFocus());
                }
                break;
            case 1:
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    AndroidUtilities.hideKeyboard(baseFragment.getParentActivity().getCurrentFocus());
                }
                break;
            case 2:
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    AndroidUtilities.hideKeyboard(baseFragment.getParentActivity().getCurrentFocus());
                }
                break;
            default:
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    AndroidUtilities.hideKeyboard(baseFragment.getParentActivity().getCurrentFocus());
                }
                break;
        }
    }

    @Override
    public final void onScrolled(RecyclerView view, int dx, int dy) {
        switch (this.mode) {
            case 0:
                fragment.primaryPanel.onParentScrolled();
                fragment.onListScrolled();
                break;
            case 1:
                fragment.secondaryPanel.onParentScrolled();
                fragment.onListScrolled();
                break;
            case 2: {
                SelectionScreen selectionScreen = fragment.selectionScreen;
                androidx.recyclerview.widget.LinearLayoutManager layoutManager = fragment.layoutManager;
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Counted inclusively, so positions 4 through 9 give 6; the abs keeps the count
                // positive if the two positions come back reversed.
                int visibleItemCount = Math.abs(layoutManager.findLastVisibleItemPosition() - firstVisibleItem) + 1;

                int totalItemCount = view.getAdapter().b();

                // load more when the end of the list or the trigger position comes into view
                if (visibleItemCount > 0 && (selectionScreen.query != null && selectionScreen.query.getId() != 0L && !selectionScreen.loading || !selectionScreen.endReached)) {
                    // While the last item is off screen, loading starts early only if the trigger
                    // position lies inside the visible window; for example, trigger 40 with items
                    // 35 to 44 visible calls loadMore.
                    if (lastVisibleItem != totalItemCount - 1) {
                        PagedQuery query = selectionScreen.query;
                        if (query != null && query.getId() != 0L) {
                            int triggerPosition = selectionScreen.loadTriggerPosition;
                            if (triggerPosition >= 0 && firstVisibleItem <= triggerPosition && lastVisibleItem >= triggerPosition) {
                                selectionScreen.loadMore();
                            }
                        }
                    } else {
                        // The final item is on screen, so the next page is requested without
                        // checking the trigger.
                        selectionScreen.loadMore();
                    }
                }

                fragment.onListScrolled();
                break;
            }
            default: {
                SearchHost n = fragment.searchHost;
                if (n.searchActive && !n.searchPaused && !TextUtils.isEmpty(n.searchQuery)) {
                    ViewGroup group = n.listContainer;
                    if (group != null) {
                        // The search conditions are checked again before updateSearch, and the
                        // loop breaks at the first ApplicationLoaderImpl child, so updateSearch
                        // runs at most once per scroll event.
                        for (int a = 0; a < group.getChildCount(); a++) {
                            if (group.getChildAt(a) instanceof ApplicationLoaderImpl) {
                                if (n.searchActive && !n.searchPaused && !TextUtils.isEmpty(n.searchQuery)) {
                                    n.updateSearch(true);
                                }
                                break;
                            }
                        }
                    }
                }
                fragment.onListScrolled();
                break;
            }
        }
    }
}
