package unnamed;

import android.util.SparseIntArray;

import androidx.recyclerview.widget.DiffUtil;

import org.telegram.ui.PrivacyControlActivity;

/**
 * Diff callback that matches rows by fixed row ids. The first position is looked up in keyToIndex
 * and the second in valueToIndex.
 */
public final class PrivacyRuleIndex extends DiffUtil.Callback {
    public final PrivacyControlActivity activity;
    public final SparseIntArray keyToIndex;
    /** The row count when keyToIndex was filled: the size of the old list. */
    public int lastIndex;
    public final SparseIntArray valueToIndex;

    public PrivacyRuleIndex(PrivacyControlActivity privacyControlActivity) {
        this.activity = privacyControlActivity;
        this.keyToIndex = new SparseIntArray();
        this.valueToIndex = new SparseIntArray();
    }

    /**
     * Stores position to id. A negative position means the row is not shown and is skipped.
     */
    public static void putIndex(int id, int position, SparseIntArray sparseIntArray) {
        if (position >= 0) {
            sparseIntArray.put(position, id);
        }
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Unmapped positions read as -1. The oldItemPosition >= 0 check stops two absent rows from matching each
        // other.
        oldItemPosition = this.keyToIndex.get(oldItemPosition, -1);
        return oldItemPosition == this.valueToIndex.get(newItemPosition, -1) && oldItemPosition >= 0;
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Items and contents use one rule: the same row id means the same item with unchanged
        // content.
        return areContentsTheSame(oldItemPosition, newItemPosition);
    }

    @Override
    public final int getNewListSize() {
        return this.activity.J0;
    }

    @Override
    public final int getOldListSize() {
        return this.lastIndex;
    }

    // Maps each current row position of the activity to a fixed row id.
    public final void fillIndex(SparseIntArray sparseIntArray) {
        // Cleared first so positions of rows that are gone do not linger. Ids 1 to 37 must keep
        // one meaning across both maps. If two rows share a position, the later id wins.
        sparseIntArray.clear();
        PrivacyControlActivity privacyControlActivity = this.activity;
        putIndex(1, privacyControlActivity.e0, sparseIntArray);
        putIndex(2, privacyControlActivity.f0, sparseIntArray);
        putIndex(3, PrivacyControlActivity.b0(privacyControlActivity), sparseIntArray);
        putIndex(4, privacyControlActivity.g0, sparseIntArray);
        putIndex(5, PrivacyControlActivity.d0(privacyControlActivity), sparseIntArray);
        putIndex(6, privacyControlActivity.y0, sparseIntArray);
        putIndex(7, privacyControlActivity.h0, sparseIntArray);
        putIndex(8, privacyControlActivity.j0, sparseIntArray);
        putIndex(9, privacyControlActivity.k0, sparseIntArray);
        putIndex(10, privacyControlActivity.l0, sparseIntArray);
        putIndex(11, privacyControlActivity.m0, sparseIntArray);
        putIndex(12, privacyControlActivity.n0, sparseIntArray);
        putIndex(13, privacyControlActivity.o0, sparseIntArray);
        putIndex(14, privacyControlActivity.p0, sparseIntArray);
        putIndex(15, privacyControlActivity.q0, sparseIntArray);
        putIndex(16, PrivacyControlActivity.e0(privacyControlActivity), sparseIntArray);
        putIndex(17, PrivacyControlActivity.a0(privacyControlActivity), sparseIntArray);
        putIndex(18, privacyControlActivity.r0, sparseIntArray);
        putIndex(19, privacyControlActivity.s0, sparseIntArray);
        putIndex(20, privacyControlActivity.t0, sparseIntArray);
        putIndex(21, privacyControlActivity.u0, sparseIntArray);
        putIndex(22, PrivacyControlActivity.g0(privacyControlActivity), sparseIntArray);
        putIndex(23, privacyControlActivity.v0, sparseIntArray);
        putIndex(24, privacyControlActivity.w0, sparseIntArray);
        putIndex(25, privacyControlActivity.x0, sparseIntArray);
        putIndex(26, privacyControlActivity.z0, sparseIntArray);
        putIndex(27, PrivacyControlActivity.f0(privacyControlActivity), sparseIntArray);
        putIndex(28, privacyControlActivity.B0, sparseIntArray);
        putIndex(29, PrivacyControlActivity.i0(privacyControlActivity), sparseIntArray);
        putIndex(30, privacyControlActivity.C0, sparseIntArray);
        putIndex(31, PrivacyControlActivity.c0(privacyControlActivity), sparseIntArray);
        putIndex(32, privacyControlActivity.E0, sparseIntArray);
        putIndex(33, privacyControlActivity.D0, sparseIntArray);
        putIndex(34, privacyControlActivity.F0, sparseIntArray);
        putIndex(35, privacyControlActivity.G0, sparseIntArray);
        putIndex(36, privacyControlActivity.H0, sparseIntArray);
        putIndex(37, privacyControlActivity.I0, sparseIntArray);
    }
}
