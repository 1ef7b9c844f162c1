/*
 * Handles a search-results-positions reply for one search slot of a TabLayoutHost. Action 0 hands
 * an action-1 copy with the same fields to the account's NotificationCenter queue. Action 1, and
 * any other value, does the work. It drops errors and stale replies and rebuilds the slot's items
 * from positions with a nonzero date. It then sorts the items, stores the server total and marks
 * the slot loaded. Finally it updates the switchable views showing that slot and refreshes the
 * content view.
 */
package unnamed;

import java.util.Collections;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public final class SearchPositionsTask implements Runnable {
    public final TabLayoutHost owner;
    public final TLRPC.TL_error error;
    public final int requestId;
    public final int position;
    public final TLObject response;
    public final byte action;

    public SearchPositionsTask(TabLayoutHost owner, TLRPC.TL_error error, int requestId, int position, TLObject response, byte action) {
        this.action = action;
        this.owner = owner;
        this.error = error;
        this.requestId = requestId;
        this.position = position;
        this.response = response;
    }

    public final void run() {
        SearchSlot[] slots;
        switch(this.action) {
            case 0:
                NotificationCenter center = NotificationCenter.getInstance(this.owner.fragment.getCurrentAccount());
                SearchPositionsTask task = new SearchPositionsTask(this.owner, this.error, this.requestId, this.position, this.response, (byte)1);
                center.enqueue(task);
                return;

            case 1:
            default:
                TabLayoutHost host = this.owner;
                slots = host.searchSlots;
                TLRPC.TL_error requestError = this.error;
                // On an error the slot is left as it was, keeping its earlier items and its loaded
                // flag.
                if (requestError != null) {
                    return;
                }

                SearchSlot slot = slots[this.position];
                int currentRequestId = this.requestId;
                // ignore responses to requests that are no longer the latest one for this slot
                if (currentRequestId == slot.pendingRequestId) {
                    // The cast assumes the reply is a TL_messages_searchResultsPositions, and
                    // position must be a valid index into searchSlots.
                    TLRPC.TL_messages_searchResultsPositions result = (TLRPC.TL_messages_searchResultsPositions) this.response;
                    // Items are cleared before refilling, so each accepted reply replaces the list
                    // instead of appending to it.
                    slot.items.clear();
                    int count = result.positions.size();
                    int i = 0;
                    while(i < count) {
                        TLRPC.TL_searchResultPosition resultPosition = result.positions.get(i);
                        int date = resultPosition.date;
                        // Positions with date 0 are skipped. For example, 5 positions with one
                        // zero date give 4 items, while counts[0] still gets the full
                        // result.count.
                        if (date != 0) {
                            IndexedItem item = new IndexedItem();
                            item.date = date;
                            item.messageId = resultPosition.msg_id;
                            item.offset = resultPosition.offset;
                            item.label = LocaleController.formatDate(date, true);
                            slots[this.position].items.add(item);
                        }

                        ++i;
                    }

                    // Sorting with OrderComparator2 action 10 makes the item order independent of
                    // the order of the reply.
                    Collections.sort(slots[this.position].items, new OrderComparator2((byte)10));
                    slots[this.position].counts[0] = result.count;
                    slots[this.position].loaded = true;
                    // The views are only updated when at least one item was kept, but the content
                    // view is refreshed either way.
                    if (!slots[this.position].items.isEmpty()) {
                        for(i = 0; i < host.switchableViews.length; ++i) {
                            SwitchableView switchableView = host.switchableViews[i];
                            // Only views whose fastScrollState equals this slot's position are
                            // marked animating and updated.
                            if (switchableView.fastScrollState == this.position) {
                                switchableView.animating = true;
                                host.updateView(switchableView, true);
                            }
                        }
                    }

                    host.contentView.refresh();
                }
        }

        return;
    }
}
