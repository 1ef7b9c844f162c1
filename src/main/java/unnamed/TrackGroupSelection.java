/*
 * Wraps a track selection together with its group array. Every index query is forwarded to the
 * wrapped selection, and formats are found by looking up the returned index in the group array's d
 * entries.
 */
package unnamed;

public final class TrackGroupSelection implements TrackSelectionInterface {
    public final TrackSelectionInterface delegate;
    public final fog trackGroups;

    public TrackGroupSelection(TrackSelectionInterface trackSelection, fog trackGroupArray) {
        this.delegate = trackSelection;
        this.trackGroups = trackGroupArray;
    }

    @Override
    public final int indexOf(int i) {
        return this.delegate.indexOf(i);
    }

    @Override
    public final Flags2 getFormat(int i) {
        // The delegate turns a selection index into an index within the group, which then picks
        // the entry from d; an index outside that array throws.
        return this.trackGroups.d[this.delegate.getIndexInTrackGroup(i)];
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof TrackGroupSelection)) {
                return false;
            }
            TrackGroupSelection trackGroupSelection = (TrackGroupSelection) obj;
            // Equal only when both the wrapped selection and the group array are equal.
            if (this.delegate.equals(trackGroupSelection.delegate) && this.trackGroups.equals(trackGroupSelection.trackGroups)) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes (group hash + 527) * 31 + delegate hash; for example, a group hash of 1 and a
        // delegate hash of 2 give 528 * 31 + 2 = 16370.
        return this.delegate.hashCode() + ((this.trackGroups.hashCode() + 527) * 31);
    }

    @Override
    public final int getIndexInTrackGroup(int i) {
        return this.delegate.getIndexInTrackGroup(i);
    }

    @Override
    public final int getSelectedIndexInTrackGroup() {
        return this.delegate.getSelectedIndexInTrackGroup();
    }

    @Override
    public final Flags2 getSelectedFormat() {
        return this.trackGroups.d[this.delegate.getSelectedIndexInTrackGroup()];
    }

    @Override
    public final int getSelectedIndex() {
        return this.delegate.getSelectedIndex();
    }

    @Override
    public final fog getTrackGroup() {
        return this.trackGroups;
    }
}
