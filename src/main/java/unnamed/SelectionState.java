/*
 * Immutable value object pairing a track group with one offset and one flag per track. The
 * constructor requires both arrays to match the group's length and stores copies, and equality and
 * hashing cover the group, the multi-span flag and both arrays' contents.
 */
package unnamed;

import androidx.media3.common.TrackGroup;

import java.util.Arrays;

public final class SelectionState {
    public final TrackGroup layout;
    public final int count;
    public final boolean multiSpan;
    public final int[] offsets;
    public final boolean[] flags;

    public SelectionState(final TrackGroup layout, final boolean adaptive, final int[] offsets, final boolean[] flags) {
        this.layout = layout;
        this.count = layout.length;
        Preconditions2.checkArgument(this.count == offsets.length && this.count == flags.length);
        // A single-track group is never multi-span, even when adaptive is true.
        this.multiSpan = (adaptive && this.count > 1);
        // Cloning keeps later changes to the caller's arrays from altering this state or its hash.
        this.offsets = offsets.clone();
        this.flags = flags.clone();
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || SelectionState.class != o.getClass()) {
            return false;
        }
        final SelectionState selectionState = (SelectionState) o;
        return this.multiSpan == selectionState.multiSpan && this.layout.equals(selectionState.layout) && Arrays.equals(this.offsets, selectionState.offsets) && Arrays.equals(this.flags, selectionState.flags);
    }

    @Override
    public final int hashCode() {
        // count is left out of equals and the hash because it always equals layout.length.
        return ((this.layout.hashCode() * 31 + (this.multiSpan ? 1 : 0)) * 31 + Arrays.hashCode(this.offsets)) * 31 + Arrays.hashCode(this.flags);
    }
}
