/*
 * A DiffUtil callback comparing two snapshots of the privacy screen's row layout. fillIndex maps
 * each row position the activity exposes to a fixed id from 1 to 37. Items match when their old
 * and new positions carry the same id, and getNewListSize reads the live rowCount. For a
 * meaningful diff, keyToIndex and lastIndex must be filled from the layout before it changes and
 * valueToIndex after, because the callback never fills them itself.
 */
package unnamed;

import android.util.SparseIntArray;

import androidx.recyclerview.widget.DiffUtil;

import org.telegram.ui.PrivacyControlActivity;

public final class PrivacyRuleIndex extends DiffUtil.Callback {
    public final PrivacyControlActivity activity;
    /**
     * Despite its name, maps old positions to row ids.
     */
    public final SparseIntArray keyToIndex;
    /** The row count when keyToIndex was filled: the size of the old list. */
    public int lastIndex;
    /**
     * Maps new positions to row ids.
     */
    public final SparseIntArray valueToIndex;

    public PrivacyRuleIndex(PrivacyControlActivity privacyControlActivity) {
        this.activity = privacyControlActivity;
        this.keyToIndex = new SparseIntArray();
        this.valueToIndex = new SparseIntArray();
    }

    /**
     * The map is keyed by position, with id as the value: row 5 shown at position 3 stores put(3,
     * 5). Negative positions are skipped, so those rows stay unmapped and read as -1.
     */
    public static void putIndex(int id, int position, SparseIntArray sparseIntArray) {
        if (position >= 0) {
            sparseIntArray.put(position, id);
        }
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Unmapped positions read as -1. The oldId >= 0 check stops two absent rows from matching each
        // other.
        int oldId = this.keyToIndex.get(oldItemPosition, -1);
        return oldId == this.valueToIndex.get(newItemPosition, -1) && oldId >= 0;
    }

    /**
     * Both checks use the same id test, so DiffUtil reports moves, inserts and removals, but never
     * a content change for a row that keeps its id.
     */
    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return areContentsTheSame(oldItemPosition, newItemPosition);
    }

    @Override
    public final int getNewListSize() {
        // Read live, so rowCount must already hold the new layout when the diff runs.
        return this.activity.rowCount;
    }

    @Override
    public final int getOldListSize() {
        return this.lastIndex;
    }

    // Maps each current row position of the activity to a fixed row id.
    public final void fillIndex(SparseIntArray sparseIntArray) {
        // Clearing first keeps ids at positions from an earlier, longer layout from lingering.
        sparseIntArray.clear();
        PrivacyControlActivity privacyControlActivity = this.activity;
        // If two rows report the same position, the later put wins, so the higher id is kept.
        putIndex(1, privacyControlActivity.row1, sparseIntArray);
        putIndex(2, privacyControlActivity.row2, sparseIntArray);
        // Some positions come from static accessors rather than fields; they go through the same
        // putIndex check.
        putIndex(3, PrivacyControlActivity.getRow3(privacyControlActivity), sparseIntArray);
        putIndex(4, privacyControlActivity.row4, sparseIntArray);
        putIndex(5, PrivacyControlActivity.getRow5(privacyControlActivity), sparseIntArray);
        putIndex(6, privacyControlActivity.row6, sparseIntArray);
        putIndex(7, privacyControlActivity.row7, sparseIntArray);
        putIndex(8, privacyControlActivity.row8, sparseIntArray);
        putIndex(9, privacyControlActivity.row9, sparseIntArray);
        putIndex(10, privacyControlActivity.row10, sparseIntArray);
        putIndex(11, privacyControlActivity.row11, sparseIntArray);
        putIndex(12, privacyControlActivity.row12, sparseIntArray);
        putIndex(13, privacyControlActivity.row13, sparseIntArray);
        putIndex(14, privacyControlActivity.row14, sparseIntArray);
        putIndex(15, privacyControlActivity.row15, sparseIntArray);
        putIndex(16, PrivacyControlActivity.getRow16(privacyControlActivity), sparseIntArray);
        putIndex(17, PrivacyControlActivity.getRow17(privacyControlActivity), sparseIntArray);
        putIndex(18, privacyControlActivity.row18, sparseIntArray);
        putIndex(19, privacyControlActivity.row19, sparseIntArray);
        putIndex(20, privacyControlActivity.row20, sparseIntArray);
        putIndex(21, privacyControlActivity.row21, sparseIntArray);
        putIndex(22, PrivacyControlActivity.getRow22(privacyControlActivity), sparseIntArray);
        putIndex(23, privacyControlActivity.row23, sparseIntArray);
        putIndex(24, privacyControlActivity.row24, sparseIntArray);
        putIndex(25, privacyControlActivity.row25, sparseIntArray);
        putIndex(26, privacyControlActivity.row26, sparseIntArray);
        putIndex(27, PrivacyControlActivity.getRow27(privacyControlActivity), sparseIntArray);
        putIndex(28, privacyControlActivity.row28, sparseIntArray);
        putIndex(29, PrivacyControlActivity.getRow29(privacyControlActivity), sparseIntArray);
        putIndex(30, privacyControlActivity.row30, sparseIntArray);
        putIndex(31, PrivacyControlActivity.getRow31(privacyControlActivity), sparseIntArray);
        putIndex(32, privacyControlActivity.row32, sparseIntArray);
        putIndex(33, privacyControlActivity.row33, sparseIntArray);
        putIndex(34, privacyControlActivity.row34, sparseIntArray);
        putIndex(35, privacyControlActivity.row35, sparseIntArray);
        putIndex(36, privacyControlActivity.row36, sparseIntArray);
        putIndex(37, privacyControlActivity.row37, sparseIntArray);
    }
}
