/*
 * Tab adapter over the host's item list. Position 0 is a fixed leading tab, positions 1 to n map
 * to the stored items, and while dragging an extra trailing tab with id -1 offers creating a new
 * one. applyOrder rebuilds the stored list from a reordered id sequence, moves the tab indicator
 * back to the item that was selected, and debounces the host's done task.
 */
package unnamed;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;

public final class QueueAdapter extends PageAdapterBase {
    public final QueueHost host;
    public boolean dragging;

    public QueueAdapter(QueueHost host) {
        this.host = host;
    }

    @Override
    public final void applyOrder(ArrayList rawIds) {
        PageViewHost pager = host;
        Runnable doneTask = pager.doneTask;
        TabView tabs = pager.tabView;
        ArrayList<Integer> ids = new ArrayList<Integer>();
        for (Object rawId : rawIds) {
            Integer boxedId = (Integer) rawId;
            int id = boxedId;
            // Ids 0, -1 and -2 are dropped; here 0 and -1 are the ids of the leading and trailing
            // tabs.
            if (id != -1 && id != -2 && id != 0) {
                ids.add(boxedId);
            }
        }
        // The selected tab's item id is read before the list changes, so the indicator can follow
        // that item to its new slot.
        int pos = getItemId(tabs.getCurrentPosition());
        ItemsHolder state = pager.itemsHolder;
        HashMap<Integer, QueueItem> byId = new HashMap<Integer, QueueItem>();
        for (Object stored : state.items) {
            QueueItem item = (QueueItem) stored;
            byId.put(item.id, item);
        }
        ArrayList<QueueItem> reordered = new ArrayList<QueueItem>();
        for (Integer id : ids) {
            QueueItem item = byId.get(id);
            if (item != null) {
                reordered.add(item);
            }
        }
        ArrayList items = state.items;
        items.clear();
        items.addAll(reordered);
        // pos is -1 on the trailing tab, which leaves the indicator alone; otherwise an item with
        // id 7 that is now at list index 2 moves the indicator to position 3.
        if (pos >= 0) {
            int newPosition = getAdjustedIndex(pos);
            tabs.setIndicatorPosition(0F, newPosition, newPosition);
        }
        // Cancelling first means only the last call within one second runs doneTask.
        AndroidUtilities.cancelRunOnUIThread(doneTask);
        AndroidUtilities.runOnUIThread(doneTask, 1000L);
    }

    @Override
    public final void bindItemView(View view, int id, int position) {
    }

    @Override
    public final boolean isItemMovable(int adapterPosition) {
        // The leading tab cannot be moved, and neither can the trailing create tab while dragging.
        return adapterPosition != 0 && !(dragging && adapterPosition == getItemCount() - 1);
    }

    @Override
    public final View createItemView(int id) {
        if (id == -1) {
            return null;
        }
        return new View(host.getContext());
    }

    // position 0 is the leading tab, so stored indices are shifted by one
    public final int getAdjustedIndex(int rawIndex) {
        // applyOrder calls this with an item id; a result from itemsHolder.indexOf other than -1
        // is shifted by one past the leading tab.
        if (rawIndex == 0) return 0;
        int base = host.itemsHolder.indexOf(rawIndex);
        if (base == -1) return -1;
        return base + 1;
    }

    @Override
    public final int getItemCount() {
        // For example, three items while dragging give 5, with the create tab at position 4.
        return 1 + host.itemsHolder.items.size() + (dragging ? 1 : 0);
    }

    @Override
    public final int getItemId(int position) {
        if (position == 0) {
            return 0;
        }
        if (dragging && position == getItemCount() - 1) {
            return -1;
        }
        return ((QueueItem) host.itemsHolder.items.get(position - 1)).id;
    }

    @Override
    public final CharSequence getItemTitle(int position) {
        if (position == 0) {
            return LocaleController.getString(R.string.TabsQueueAll, null);
        }
        if (dragging && position == getItemCount() - 1) {
            SpannableStringBuilder sb = new SpannableStringBuilder("+ ");
            sb.append(LocaleController.getString(R.string.TabsQueueCreate, null));
            IconSpan span = new IconSpan(R.drawable.msg_addbot, 0);
            span.sizeScale = 0.8F;
            // The IconSpan, scaled to 0.8, covers only the '+' character.
            sb.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return sb;
        }
        return ((QueueItem) host.itemsHolder.items.get(position - 1)).title;
    }

    @Override
    public final int getStableId(int id) {
        // This is the same trailing-tab test as getItemId, applied to the argument as a position.
        if (dragging && id == getItemCount() - 1) {
            return -1;
        }
        return id;
    }
}
