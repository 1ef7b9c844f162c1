/*
 * Scroll listener serving one LocationPickerCell in a role chosen by mode. In mode 0 it keeps the
 * cell's scrolling flag and tracked-scroll sum in step with the list. When scrolling stops near
 * the top, it smooth-scrolls the first item flush. Each scroll event also re-lays out the cell and
 * reports dy to the parent sheet. Any other mode only hides the keyboard when a drag starts during
 * a focused search.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.RecyclerListView;

public final class ScrollStateListener extends RecyclerView.OnScrollListener {
    public final byte mode;
    public final LocationPickerCell owner;

    public ScrollStateListener(LocationPickerCell lpc, byte mode) {
        this.mode = mode;
        this.owner = lpc;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        LocationPickerCell lpc = owner;
        switch (mode) {
            case 0:
                RecyclerView listView = lpc.listView;
                // State 0 is RecyclerView's idle state, so scrolling stays true while dragging or
                // settling.
                lpc.scrolling = i != 0;
                // Stopping clears trackedMode, which also stops onScrolled from adding to
                // accumulatedScroll.
                if (!lpc.scrolling && lpc.trackedMode != null) {
                    lpc.trackedMode = null;
                }
                if (i == 0) {
                    int padding = AndroidUtilities.dp(13.0f);
                    ActionSheet sheet = lpc.parentSheet;
                    // topPadding is subtracted and added back, so the test reduces to
                    // scrollOffsets[0] minus 13dp against the action bar height; at a density
                    // where 13dp is 39px, an offset of 100px gives 61px.
                    int i2 = sheet.topPadding;
                    // snap the first item into place when the sheet sits under the action bar
                    if (sheet.scrollOffsets[0] - i2 - padding + i2 < org.telegram.ui.ActionBar.ActionBar.getCurrentActionBarHeight()) {
                        RecyclerView.ViewHolder v = (RecyclerListView.Holder) listView.findViewHolderForAdapterPosition(0);
                        if (v != null) {
                            int top = v.itemView.getTop();
                            // Only a positive top is scrolled away; an item already at or above
                            // the list's top edge is left alone.
                            if (top > 0) {
                                listView.smoothScrollBy(0, top);
                            }
                        }
                    }
                }
                break;
            default:
                // State 1 is dragging, so the keyboard hides as soon as a drag begins, not on
                // settling or idle.
                if (i == 1 && lpc.searchActive && lpc.searchFocused) {
                    AndroidUtilities.hideKeyboard(lpc.parentSheet.getCurrentFocus());
                }
                break;
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        switch (mode) {
            case 0:
                LocationPickerCell cell = owner;
                cell.updateLayout();
                if (cell.trackedMode != null) {
                    // dy is summed only while a tracked mode is set, and nothing here resets the
                    // sum.
                    cell.accumulatedScroll += i2;
                }
                cell.parentSheet.onListScrolled(cell, i2);
                break;
        }
    }
}
