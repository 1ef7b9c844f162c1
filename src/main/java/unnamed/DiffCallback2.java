/*
 * Computes the RecyclerView diff between a saved snapshot of the chat info list and the host
 * fragment's current rows. The old side (itemCount, three position ranges, three item lists and
 * oldIndexMap) has to be captured before the host's rows change. The new side is read live from
 * the host's fields. Rows inside the three list ranges compare by TLObject equality at the same
 * offset. All other rows compare by stable ids that buildIndexMap assigns, so the same call must
 * fill both maps.
 */
package unnamed;

import android.util.SparseIntArray;

import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;

import org.telegram.tgnet.TLObject;

public final class DiffCallback2 extends DiffUtil.Callback {
    public final ChatInfoFragment host;
    /**
     * Size of the old list; it must be set before the diff runs, since nothing here computes it.
     */
    public int itemCount;
    /**
     * Old positions in [pinnedStart, pinnedEnd) read their items from newItems and compare against
     * host.thirdItems.
     */
    public int pinnedStart;
    public int pinnedEnd;
    /**
     * Old positions in [newListStart, newListEnd) read from pinnedItems and compare against
     * host.secondItems.
     */
    public int newListStart;
    public int newListEnd;
    /**
     * Old positions in [oldListStart, oldListEnd) read from oldItems and compare against
     * host.firstItems.
     */
    public int oldListStart;
    public int oldListEnd;
    /**
     * Both maps go from row position to id.
     */
    public final SparseIntArray oldIndexMap;
    public final SparseIntArray newIndexMap;
    public final ArrayList oldItems;
    public final ArrayList newItems;
    public final ArrayList pinnedItems;

    public DiffCallback2(ChatInfoFragment host) {
        this.host = host;
        this.oldIndexMap = new SparseIntArray();
        this.newIndexMap = new SparseIntArray();
        this.oldItems = new ArrayList();
        this.newItems = new ArrayList();
        this.pinnedItems = new ArrayList();
    }

    /**
     * The id comes first and the position second, but the map is keyed by position. A negative
     * position means the row is absent, so it gets no entry.
     */
    public static void putIndex(int index, int key, SparseIntArray map) {
        if (key >= 0) {
            map.put(key, index);
        }
    }

    @Override
    public final boolean areContentsTheSame(int oldIndex, int newIndex) {
        // The row at the host's fifthRow position never counts as unchanged, so it is rebound on
        // every diff.
        return areItemsTheSame(oldIndex, newIndex) && host.fifthRow != newIndex;
    }

    @Override
    public final boolean areItemsTheSame(int oldIndex, int newIndex) {
        // Offsets are relative to each range's start. For example, old position pinnedStart+2
        // reads newItems[2] and is compared with thirdItems[k] when the new position is
        // thirdItemsStartRow+k. Each range pairs only with its own host range.
        if (oldIndex >= pinnedStart && oldIndex < pinnedEnd && newIndex >= host.thirdItemsStartRow && newIndex < host.thirdItemsEndRow) {
            return ((TLObject) newItems.get(oldIndex - pinnedStart)).equals(host.thirdItems.get(newIndex - host.thirdItemsStartRow));
        }
        if (oldIndex >= newListStart && oldIndex < newListEnd && newIndex >= host.secondItemsStartRow && newIndex < host.secondItemsEndRow) {
            return ((TLObject) pinnedItems.get(oldIndex - newListStart)).equals(host.secondItems.get(newIndex - host.secondItemsStartRow));
        }
        if (oldIndex >= oldListStart && oldIndex < oldListEnd && newIndex >= host.firstItemsStartRow && newIndex < host.firstItemsEndRow) {
            return ((TLObject) oldItems.get(oldIndex - oldListStart)).equals(host.firstItems.get(newIndex - host.firstItemsStartRow));
        }
        // All other rows compare by stable id. Ids start at 1: a position absent from a map reads
        // as 0 and matches nothing (a member row of one range is no member row of another).
        int id = oldIndexMap.get(oldIndex);
        return id != 0 && id == newIndexMap.get(newIndex);
    }

    /**
     * Clears the map and refills it from the host's current row fields, so it reflects whichever
     * layout the host has at call time.
     */
    public final void buildIndexMap(SparseIntArray map) {
        map.clear();
        ChatInfoFragment host = this.host;
        putIndex(1, host.firstRow, map);
        putIndex(2, host.secondRow, map);
        putIndex(3, host.thirdRow, map);
        putIndex(4, host.fourthRow, map);
        putIndex(5, host.fifthRow, map);
        putIndex(6, host.sixthRow, map);
        putIndex(7, host.seventhRow, map);
        putIndex(8, host.eighthRow, map);
        putIndex(9, host.ninthRow, map);
        putIndex(10, host.tenthRow, map);
        putIndex(11, host.eleventhRow, map);
        putIndex(12, host.twelfthRow, map);
        putIndex(13, host.thirteenthRow, map);
        putIndex(14, host.fourteenthRow, map);
        putIndex(15, host.fifteenthRow, map);
        putIndex(16, host.sixteenthRow, map);
        putIndex(17, host.seventeenthRow, map);
        putIndex(18, host.eighteenthRow, map);
        putIndex(19, host.nineteenthRow, map);
        putIndex(20, host.twentiethRow, map);
        putIndex(21, host.twentyFirstRow, map);
        putIndex(22, host.twentySecondRow, map);
        putIndex(23, host.twentyThirdRow, map);
        putIndex(24, host.twentyFourthRow, map);
        putIndex(25, host.twentyFifthRow, map);
        putIndex(26, host.twentySixthRow, map);
        // Ids 1–26 are fixed. When hasExtraRow is set, extraRow takes 27 and every later id shifts
        // by one: twentySeventhRow gets 27 or 28, and fortyEighthRow gets 48 or 49. If the flag
        // differs between the two snapshots, rows after the shift get different ids and compare as
        // different.
        int index = 27;
        if (host.hasExtraRow) {
            putIndex(27, host.extraRow, map);
            index = 28;
        }
        int index2 = index + 1;
        putIndex(index, host.twentySeventhRow, map);
        int index3 = index2 + 1;
        putIndex(index2, host.twentyEighthRow, map);
        int index4 = index3 + 1;
        putIndex(index3, host.twentyNinthRow, map);
        int index5 = index4 + 1;
        putIndex(index4, host.thirtiethRow, map);
        int index6 = index5 + 1;
        putIndex(index5, host.thirtyFirstRow, map);
        int index7 = index6 + 1;
        putIndex(index6, host.thirtySecondRow, map);
        int index8 = index7 + 1;
        putIndex(index7, host.thirtyThirdRow, map);
        int index9 = index8 + 1;
        putIndex(index8, host.thirtyFourthRow, map);
        int index10 = index9 + 1;
        putIndex(index9, host.thirtyFifthRow, map);
        int index11 = index10 + 1;
        putIndex(index10, host.thirtySixthRow, map);
        int index12 = index11 + 1;
        putIndex(index11, host.thirtySeventhRow, map);
        int index13 = index12 + 1;
        putIndex(index12, host.thirtyEighthRow, map);
        int index14 = index13 + 1;
        putIndex(index13, host.thirtyNinthRow, map);
        int index15 = index14 + 1;
        putIndex(index14, host.fortiethRow, map);
        int index16 = index15 + 1;
        putIndex(index15, host.fortyFirstRow, map);
        int index17 = index16 + 1;
        putIndex(index16, host.fortySecondRow, map);
        int index18 = index17 + 1;
        putIndex(index17, host.fortyThirdRow, map);
        int index19 = index18 + 1;
        putIndex(index18, host.fortyFourthRow, map);
        int index20 = index19 + 1;
        putIndex(index19, host.fortyFifthRow, map);
        int index21 = index20 + 1;
        putIndex(index20, host.fortySixthRow, map);
        int index22 = index21 + 1;
        putIndex(index21, host.fortySeventhRow, map);
        putIndex(index22, host.fortyEighthRow, map);
    }

    @Override
    public final int getNewListSize() {
        // The new list size is read live from the host rather than saved in a field.
        return host.rowCount;
    }

    @Override
    public final int getOldListSize() {
        return itemCount;
    }
}
