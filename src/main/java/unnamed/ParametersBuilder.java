/*
 * Builder for TrackSelectionState holding per-key override maps, renderer-disabled flags and seven
 * booleans. The no-argument form starts with empty collections and every flag true. The other form
 * copies all of them from an existing state, and build makes a new TrackSelectionState from the
 * builder.
 */
package unnamed;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import java.util.HashMap;
import java.util.Map;

public final class ParametersBuilder extends ParametersBuilder2 {
    public final SparseArray selectionOverrides;
    public final SparseBooleanArray rendererDisabled;
    public final boolean flagOne;
    public final boolean flagTwo;
    public final boolean flagThree;
    public final boolean flagFour;
    public final boolean flagFive;
    public final boolean flagSix;
    public final boolean flagSeven;

    public ParametersBuilder() {
        selectionOverrides = new SparseArray<>();
        rendererDisabled = new SparseBooleanArray();
        flagOne = true;
        flagTwo = true;
        flagThree = true;
        flagFour = true;
        flagFive = true;
        flagSix = true;
        flagSeven = true;
    }

    public ParametersBuilder(TrackSelectionState selectionState) {
        super(0);
        copyFrom(selectionState);
        flagOne = selectionState.forceLowestBitrate;
        flagTwo = selectionState.forceHighestBitrate;
        flagThree = selectionState.allowMixedMimeAdaptiveness;
        flagFour = selectionState.allowNonSeamlessAdaptiveness;
        flagFive = selectionState.exceedRendererCapabilities;
        flagSix = selectionState.tunnelingEnabled;
        flagSeven = selectionState.forceAllTracksSelectable;
        SparseArray original = selectionState.overrides;
        SparseArray clone = new SparseArray<>();
        // Each inner map is copied into a new HashMap, so edits here do not reach the source
        // state; the override objects inside are still shared.
        for (int i = 0; i < original.size(); i++) {
            clone.put(original.keyAt(i), new HashMap<>((Map) original.valueAt(i)));
        }
        selectionOverrides = clone;
        rendererDisabled = selectionState.rendererDisabledFlags.clone();
    }

    @Override
    public final void addOverride(SelectionOverride override) {
        // Writes to the inherited overrides field keyed by trackGroup, so a second override for
        // the same group replaces the first.
        overrides.put(override.trackGroup, override);
    }

    @Override
    public final TrackSelectionParameters build() {
        return new TrackSelectionState(this);
    }

    @Override
    public final ParametersBuilder2 copy() {
        // Returns this same builder after the base copy, not a new instance.
        super.copy();
        return this;
    }

}
