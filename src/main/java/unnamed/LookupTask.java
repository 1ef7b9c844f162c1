/*
 * Runs one of three UI lookups chosen by mode, reading first and second as different types for
 * each mode and returning a view or null. Mode 0 builds a fragment's view from a context. Mode 1
 * finds a visible row bound to a given model. Any other mode finds the visible header row for an
 * item view's key. Lookups in modes 1 and 2 only see children currently laid out, so an item off
 * screen yields null.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class LookupTask implements ValueTask {
    public final byte mode;
    public final Object first;
    public final Object second;

    public LookupTask(Object first, Object second, byte mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object run() {
        byte mode = this.mode;
        Object second = this.second;
        Object first = this.first;
        switch (mode) {
            case 0:
                return ((BaseFragment3) first).createView((Context) second);
            case 1: {
                DialogHost dialogHost = (DialogHost) first;
                RowModel model = (RowModel) second;
                int childCount = dialogHost.list.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = dialogHost.list.getChildAt(i);
                    if (childAt instanceof SelectableRowView) {
                        SelectableRowView selectableRowView = (SelectableRowView) childAt;
                        // Matching is by reference identity, not equals, so an equal but distinct
                        // model is not found.
                        if (selectableRowView.model == model) {
                            return selectableRowView;
                        }
                    }
                }
                // When no visible row holds the model, item animations are switched off and the
                // updater is asked to refresh before null is returned.
                dialogHost.list.setItemAnimator(null);
                dialogHost.updater.refresh();
                return null;
            }
            default: {
                ItemList itemList = (ItemList) first;
                Object itemKey = ((ItemView) second).itemKey;
                ListAdapterFactory listView = itemList.listView;
                int position = 0;
                while (true) {
                    // Linear scan comparing keys by identity; running past the end marks the key
                    // as absent with -1. For example, with items keyed A, B, C and key C, the loop
                    // stops with position 2.
                    if (position >= itemList.items.size()) {
                        position = -1;
                        break;
                    }
                    ItemView itemView = itemList.itemAt(position);
                    if (itemView != null && itemView.itemKey == itemKey) {
                        break;
                    }
                    position++;
                }
                if (position != -1) {
                    for (int i = 0; i < listView.getChildCount(); i++) {
                        View childAt = listView.getChildAt(i);
                        int childAdapterPosition = listView.getChildAdapterPosition(childAt);
                        if (childAdapterPosition != -1 && childAdapterPosition == position) {
                            // Only a child whose adapter position equals the found index is
                            // returned, and only if it is a HeaderRowView; any other view type at
                            // that position gives null.
                            return childAt instanceof HeaderRowView ? (HeaderRowView) childAt : null;
                        }
                    }
                }
                return null;
            }
        }
    }
}
