/*
 * Item gesture handler for a TabView. Dragging is disabled and moves are ignored. Long presses go
 * to the host's longClickListener. A tap selects the item unless a selection is in progress or a
 * rangeListener takes it.
 */
package unnamed;

import android.view.View;

public final class GridItemClickListener implements SwipeListener, ActionTarget {
    public final TabView host;

    public GridItemClickListener(TabView tabView) {
        this.host = tabView;
    }

    @Override
    public final boolean canDrag(View view) {
        return false;
    }

    @Override
    public final void onMove(View view, float x, float y) {
    }

    @Override
    public final boolean onLongPress(int position, View view) {
        RangeListener longClickListener = host.longClickListener;
        if (longClickListener == null) {
            return false;
        }
        // The view must be a SelectableItemView; the listener's result is unboxed, and no listener
        // means false.
        return (Boolean) longClickListener.check(((SelectableItemView) view).item.item, view);
    }

    @Override
    public final void onSwipe(float x, float y, int position, View view) {
        TabView host = this.host;
        TabSelection tabSelection = host.selection;
        // While the selection holds entries, taps do nothing.
        if (tabSelection == null || tabSelection.isEmpty()) {
            SelectableItemView selectableItemView = (SelectableItemView) view;
            // Tapping the already selected index is ignored only when a selection object exists.
            if (position != host.selectedIndex || host.selection == null) {
                RangeListener rangeListener = host.rangeListener;
                // A rangeListener returning true takes over the tap; false or no listener falls
                // through to selectItem.
                if (rangeListener == null || !((Boolean) rangeListener.check(selectableItemView.item.item, position))) {
                    host.selectItem(selectableItemView.item.item, position);
                }
            }
        }
    }
}
