/*
 * Computes and applies row changes for a RecyclerView fed by RowsAdapter. updateSnapshot first
 * copies the adapter's current row count, per-row view types and special row positions into this
 * object as the old list. It then has the adapter rebuild its rows and runs DiffUtil, which
 * compares that snapshot with the adapter's live state through the callback methods. Around the
 * update it remembers the first visible row that has a stable id and its top offset, and scrolls
 * back to that row afterwards so the visible content keeps its place.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

public final class DiffCallback extends androidx.recyclerview.widget.DiffUtil.Callback {
    public final androidx.recyclerview.widget.LinearLayoutManager layoutManager;
    public final RowsAdapter newList;
    /**
     * Old-list view types keyed by position; SparseIntArray.get returns 0 for a position that was
     * never stored.
     */
    public final SparseIntArray viewTypes = new SparseIntArray();
    public int itemCount;
    /**
     * Old-list positions of special rows, each paired with the like-named row field of
     * RowsAdapter. A value of -1 never equals a real position, so a special row absent from a list
     * matches nothing.
     */
    public int firstSpecialPos = -1;
    public int secondSpecialPos = -1;
    public int thirdSpecialPos = -1;
    public int fourthSpecialPos = -1;
    public int fifthSpecialPos = -1;
    public int sixthSpecialPos = -1;
    public int seventhSpecialPos = -1;
    public int eighthSpecialPos = -1;
    public int ninthSpecialPos = -1;
    public int tenthSpecialPos = -1;
    public int eleventhSpecialPos = -1;
    public int twelfthSpecialPos = -1;
    public int thirteenthSpecialPos = -1;
    public int fourteenthSpecialPos = -1;
    public int fifteenthSpecialPos = -1;
    public int sixteenthSpecialPos = -1;
    public int seventeenthSpecialPos = -1;
    public int eighteenthSpecialPos = -1;
    /**
     * Inclusive bounds of a block of old rows that is matched by offset from its start rather than
     * by position.
     */
    public int rangeStart = -1;
    public int rangeEnd = -1;

    /**
     * The one adapter is both the source of the snapshot and the live new list, read before and
     * after updateRows.
     */
    public DiffCallback(RowsAdapter newList, androidx.recyclerview.widget.LinearLayoutManager layoutManager) {
        this.newList = newList;
        this.layoutManager = layoutManager;
    }

    /**
     * Rows whose old and new view types agree count as unchanged, so DiffUtil dispatches no change
     * event for them.
     */
    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return viewTypes.get(oldItemPosition) == newList.getViewType(newItemPosition);
    }

    /**
     * Identity is decided in a fixed order: any two rows of view type 13, or any two of view type
     * 10, are the same item; an old row inside the range is judged only by its offset and never
     * reaches the special checks; otherwise the old and new positions of one special row kind must
     * both match.
     */
    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        if (viewTypes.get(oldItemPosition) == 13 && newList.getViewType(newItemPosition) == 13) {
            return true;
        }
        if (viewTypes.get(oldItemPosition) == 10 && newList.getViewType(newItemPosition) == 10) {
            return true;
        }
        // Example: rangeStart 5 and newList.rangeStartRow 6 make old row 7 the same item as new
        // row 8, both at offset 2.
        if (oldItemPosition >= rangeStart && oldItemPosition <= rangeEnd) {
            return oldItemPosition - rangeStart == newItemPosition - newList.rangeStartRow;
        }
        if (oldItemPosition == firstSpecialPos && newItemPosition == newList.firstSpecialRow) {
            return true;
        }
        if (oldItemPosition == secondSpecialPos && newItemPosition == newList.secondSpecialRow) {
            return true;
        }
        if (oldItemPosition == thirdSpecialPos && newItemPosition == newList.thirdSpecialRow) {
            return true;
        }
        if (oldItemPosition == fourthSpecialPos && newItemPosition == newList.fourthSpecialRow) {
            return true;
        }
        if (oldItemPosition == fifthSpecialPos && newItemPosition == newList.fifthSpecialRow) {
            return true;
        }
        if (oldItemPosition == sixthSpecialPos && newItemPosition == newList.sixthSpecialRow) {
            return true;
        }
        if (oldItemPosition == seventhSpecialPos && newItemPosition == newList.seventhSpecialRow) {
            return true;
        }
        if (oldItemPosition == eighthSpecialPos && newItemPosition == newList.eighthSpecialRow) {
            return true;
        }
        if (oldItemPosition == ninthSpecialPos && newItemPosition == newList.ninthSpecialRow) {
            return true;
        }
        if (oldItemPosition == thirteenthSpecialPos && newItemPosition == newList.thirteenthSpecialRow) {
            return true;
        }
        if (oldItemPosition == fourteenthSpecialPos && newItemPosition == newList.fourteenthSpecialRow) {
            return true;
        }
        if (oldItemPosition == fifteenthSpecialPos && newItemPosition == newList.fifteenthSpecialRow) {
            return true;
        }
        if (oldItemPosition == sixteenthSpecialPos && newItemPosition == newList.sixteenthSpecialRow) {
            return true;
        }
        if (oldItemPosition == seventeenthSpecialPos && newItemPosition == newList.seventeenthSpecialRow) {
            return true;
        }
        if (oldItemPosition == eighteenthSpecialPos && newItemPosition == newList.eighteenthSpecialRow) {
            return true;
        }
        if (oldItemPosition == tenthSpecialPos && newItemPosition == newList.tenthSpecialRow) {
            return true;
        }
        if (oldItemPosition == eleventhSpecialPos && newItemPosition == newList.eleventhSpecialRow) {
            return true;
        }
        return oldItemPosition == twelfthSpecialPos && newItemPosition == newList.twelfthSpecialRow;
    }

    @Override
    public final int getNewListSize() {
        // getNewListSize is the new row count and getOldListSize the snapshot count.
        return newList.rowCount;
    }

    @Override
    public final int getOldListSize() {
        return itemCount;
    }

    /**
     * Must run while the adapter still holds the old rows: the snapshot taken here is the old
     * list, and updateRows below produces the new one.
     */
    public final void updateSnapshot() {
        viewTypes.clear();
        RowsAdapter adapter = newList;
        int itemCount = adapter.rowCount;
        this.itemCount = itemCount;
        for (int i = 0; i < itemCount; i++) {
            viewTypes.put(i, adapter.getViewType(i));
        }
        firstSpecialPos = adapter.firstSpecialRow;
        secondSpecialPos = adapter.secondSpecialRow;
        thirdSpecialPos = adapter.thirdSpecialRow;
        fourthSpecialPos = adapter.fourthSpecialRow;
        fifthSpecialPos = adapter.fifthSpecialRow;
        sixthSpecialPos = adapter.sixthSpecialRow;
        seventhSpecialPos = adapter.seventhSpecialRow;
        eighthSpecialPos = adapter.eighthSpecialRow;
        ninthSpecialPos = adapter.ninthSpecialRow;
        rangeStart = adapter.rangeStartRow;
        rangeEnd = adapter.rangeEndRow;
        tenthSpecialPos = adapter.tenthSpecialRow;
        eleventhSpecialPos = adapter.eleventhSpecialRow;
        twelfthSpecialPos = adapter.twelfthSpecialRow;
        thirteenthSpecialPos = adapter.thirteenthSpecialRow;
        fourteenthSpecialPos = adapter.fourteenthSpecialRow;
        fifteenthSpecialPos = adapter.fifteenthSpecialRow;
        sixteenthSpecialPos = adapter.sixteenthSpecialRow;
        seventeenthSpecialPos = adapter.seventeenthSpecialRow;
        eighteenthSpecialPos = adapter.eighteenthSpecialRow;
        // keep the first visible item that has a stable id at the same offset after the update
        androidx.recyclerview.widget.LinearLayoutManager layoutManager = this.layoutManager;
        // j holds the anchor row's stable id, with -1 meaning no anchor, and i2 holds its view's
        // top in pixels.
        long j = -1;
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        int i2 = 0;
        // Scans visible positions in order for the first row with a stable id whose view is laid
        // out; rows without a view are passed over.
        while (firstVisible <= lastVisible) {
            if (adapter.getStableId(firstVisible) != -1) {
                View view = layoutManager.findViewByPosition(firstVisible);
                if (view != null) {
                    j = adapter.getStableId(firstVisible);
                    i2 = view.getTop();
                    break;
                }
            }
            firstVisible++;
        }
        adapter.updateRows();
        // detectMoves is true, so moved rows are reported as moves; the adapter receives the
        // resulting insert, remove, move and change notifications.
        androidx.recyclerview.widget.DiffUtil.calculateDiff(this, true).dispatchUpdatesTo(adapter);
        // Finds the new position carrying the anchor's stable id and scrolls it to its old top
        // offset: a row 40px from the top before the update is placed 40px from the top again.
        if (j != -1) {
            int i3 = adapter.rowCount;
            int i4 = -1;
            for (int i5 = 0; i5 < i3; i5++) {
                if (adapter.getStableId(i5) == j) {
                    i4 = i5;
                    break;
                }
            }
            if (i4 > 0) {
                layoutManager.scrollToPositionWithOffset(i4, i2);
            }
        }
    }
}
