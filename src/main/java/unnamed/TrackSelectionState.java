/*
 * Immutable set of track-selection parameters built from a ParametersBuilder. It extends wyd with
 * seven boolean flags, per-key override maps and a set of disabled keys. The static block creates
 * a DEFAULT instance from a fresh builder and fixes the short Bundle keys that c() writes under.
 * a() returns a builder seeded from this state, and c() flattens the state into a Bundle. equals
 * compares the flags and both sparse collections, while hashCode uses only the flags.
 */
package unnamed;

import android.os.Bundle;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import androidx.media3.common.util.Util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class TrackSelectionState extends wyd {
    public static final TrackSelectionState DEFAULT;
    public static final String KEY_AUDIO_OFFLOAD_ENABLED;
    public static final String KEY_ALLOW_MIXED_MIME_ADAPTIVENESS;
    public static final String KEY_ALLOW_NON_SEAMLESS_ADAPTIVENESS;
    public static final String KEY_DISABLED_RENDERERS;
    public static final String KEY_EXCEED_RENDERER_CAPABILITIES;
    public static final String KEY_FORCE_ALL_TRACKS_SELECTABLE;
    public static final String KEY_FORCE_HIGHEST_BITRATE;
    public static final String KEY_FORCE_LOWEST_BITRATE;
    public static final String KEY_OVERRIDES;
    public static final String KEY_OVERRIDES_LIST;
    public static final String KEY_PREFER_AUDIO_LANGUAGE;
    public static final String KEY_PREFER_IMAGE_RESOLUTION;
    public static final String KEY_PREFER_TEXT_LANGUAGE;
    public static final String KEY_PREFER_VIDEO_BITRATE;
    public static final String KEY_RENDERER_DISABLED_FLAGS;
    public static final String KEY_SELECT_UNDEFINED_AUDIO;
    public static final String KEY_SELECT_UNDEFINED_TEXT;
    public static final String KEY_SELECT_UNDEFINED_VIDEO;
    public static final String KEY_TUNNELING_ENABLED;
    public final boolean allowMixedMimeAdaptiveness;
    public final boolean allowNonSeamlessAdaptiveness;
    public final boolean exceedRendererCapabilities;
    public final boolean forceAllTracksSelectable;
    public final boolean forceHighestBitrate;
    public final boolean forceLowestBitrate;
    /**
     * Sparse array from an int key to a Map whose keys are OverrideKey. c() records the int key
     * once for each map entry.
     */
    public final SparseArray overrides;
    /**
     * Only the keys count. equals and c() read keyAt and never the stored boolean values.
     */
    public final SparseBooleanArray rendererDisabledFlags;
    public final boolean tunnelingEnabled;

    static {
        // DEFAULT is created before the key strings are assigned. The constructor reads none of
        // them.
        ParametersBuilder parametersBuilder = new ParametersBuilder();
        DEFAULT = new TrackSelectionState(parametersBuilder);
        String str =
            Util.DEVICE_DEBUG_INFO;
        KEY_PREFER_AUDIO_LANGUAGE = "rs";
        KEY_PREFER_TEXT_LANGUAGE = "rt";
        KEY_FORCE_LOWEST_BITRATE = "ru";
        KEY_FORCE_HIGHEST_BITRATE = "rv";
        KEY_ALLOW_MIXED_MIME_ADAPTIVENESS = "rw";
        KEY_ALLOW_NON_SEAMLESS_ADAPTIVENESS = "rx";
        KEY_EXCEED_RENDERER_CAPABILITIES = "ry";
        KEY_TUNNELING_ENABLED = "rz";
        KEY_AUDIO_OFFLOAD_ENABLED = "s0";
        KEY_FORCE_ALL_TRACKS_SELECTABLE = "s1";
        KEY_OVERRIDES = "s2";
        KEY_DISABLED_RENDERERS = "s3";
        KEY_OVERRIDES_LIST = "s4";
        KEY_RENDERER_DISABLED_FLAGS = "s5";
        KEY_PREFER_VIDEO_BITRATE = "s6";
        KEY_PREFER_IMAGE_RESOLUTION = "s7";
        KEY_SELECT_UNDEFINED_TEXT = "s8";
        KEY_SELECT_UNDEFINED_AUDIO = "s9";
        KEY_SELECT_UNDEFINED_VIDEO = "sa";
    }

    /**
     * The builder's override and disabled-flag arrays are stored by reference, not copied. The
     * builder must leave them unchanged afterwards, or this object changes with it.
     */
    public TrackSelectionState(ParametersBuilder parametersBuilder) {
        super(parametersBuilder);
        this.forceLowestBitrate = parametersBuilder.flagOne;
        this.forceHighestBitrate = parametersBuilder.flagTwo;
        this.allowMixedMimeAdaptiveness = parametersBuilder.flagThree;
        this.allowNonSeamlessAdaptiveness = parametersBuilder.flagFour;
        this.exceedRendererCapabilities = parametersBuilder.flagFive;
        this.tunnelingEnabled = parametersBuilder.flagSix;
        this.forceAllTracksSelectable = parametersBuilder.flagSeven;
        this.overrides = parametersBuilder.selectionOverrides;
        this.rendererDisabledFlags = parametersBuilder.rendererDisabledFlags;
    }

    @Override
    public final ParametersBuilder2 a() {
        return new ParametersBuilder(this);
    }

    @Override
    public final Bundle c() {
        // Starts from the superclass bundle and adds this class's booleans. Several keys are
        // always written with the constant false.
        Bundle bundle = super.c();
        boolean z = this.forceLowestBitrate;
        bundle.putBoolean(KEY_PREFER_AUDIO_LANGUAGE, z);
        bundle.putBoolean(KEY_PREFER_TEXT_LANGUAGE, false);
        bundle.putBoolean(KEY_FORCE_LOWEST_BITRATE, this.forceHighestBitrate);
        bundle.putBoolean(KEY_PREFER_VIDEO_BITRATE, false);
        bundle.putBoolean(KEY_FORCE_HIGHEST_BITRATE, this.allowMixedMimeAdaptiveness);
        bundle.putBoolean(KEY_ALLOW_MIXED_MIME_ADAPTIVENESS, false);
        bundle.putBoolean(KEY_ALLOW_NON_SEAMLESS_ADAPTIVENESS, false);
        bundle.putBoolean(KEY_EXCEED_RENDERER_CAPABILITIES, false);
        bundle.putBoolean(KEY_PREFER_IMAGE_RESOLUTION, false);
        bundle.putBoolean(KEY_SELECT_UNDEFINED_VIDEO, this.allowNonSeamlessAdaptiveness);
        bundle.putBoolean(KEY_SELECT_UNDEFINED_TEXT, this.exceedRendererCapabilities);
        bundle.putBoolean(KEY_TUNNELING_ENABLED, this.tunnelingEnabled);
        bundle.putBoolean(KEY_AUDIO_OFFLOAD_ENABLED, false);
        bundle.putBoolean(KEY_FORCE_ALL_TRACKS_SELECTABLE, this.forceAllTracksSelectable);
        bundle.putBoolean(KEY_SELECT_UNDEFINED_AUDIO, false);
        // arrayList receives the int key once per override entry, and arrayList2 receives that
        // entry's OverrideKey. The two lists therefore stay the same length and aligned by index.
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        SparseArray sparseArray = new SparseArray();
        int i = 0;
        while (true) {
            SparseArray sparseArray2 = this.overrides;
            if (i < sparseArray2.size()) {
                int keyAt = sparseArray2.keyAt(i);
                Iterator it = ((Map) sparseArray2.valueAt(i)).entrySet().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        // These puts sit inside the outer loop, so they run once per override key,
                        // and each pass overwrites the previous values with the lists gathered so
                        // far. After the last key the bundle holds the complete lists. With no
                        // overrides, none of these keys is written.
                        bundle.putIntArray(KEY_OVERRIDES, IntUtils.toIntArray(arrayList));
                        ArrayList converted = BundleListUtil.toBundleList(arrayList2, new BundleableConverter((byte) 5));
                        bundle.putParcelableArrayList(KEY_DISABLED_RENDERERS, converted);
                        // sparseArray is created empty and never filled, so the loop body does not
                        // run and an empty sparse array is stored.
                        SparseArray sparseArray3 = new SparseArray(sparseArray.size());
                        for (int i2 = 0; i2 < sparseArray.size(); i2++) {
                            sparseArray.keyAt(i2);
                            ViewUtils2.failCast(sparseArray.valueAt(i2));
                            throw null;
                        }
                        bundle.putSparseParcelableArray(KEY_OVERRIDES_LIST, sparseArray3);
                        i++;
                        break;
                    } else {
                        Map.Entry entry = (Map.Entry) it.next();
                        // An entry with a null value is recorded. A non-null value throws through
                        // Errors.throwClassCast.
                        if (entry.getValue() == null) {
                            arrayList2.add((OverrideKey) entry.getKey());
                            arrayList.add(Integer.valueOf(keyAt));
                        } else {
                            Errors.throwClassCast();
                            return null;
                        }
                    }
                }
            } else {
                // Only the disabled keys are stored. For example, flags {2: true, 5: true} become
                // the int array [2, 5].
                SparseBooleanArray sparseBooleanArray = this.rendererDisabledFlags;
                int[] iArr = new int[sparseBooleanArray.size()];
                for (int i3 = 0; i3 < sparseBooleanArray.size(); i3++) {
                    iArr[i3] = sparseBooleanArray.keyAt(i3);
                }
                bundle.putIntArray(KEY_RENDERER_DISABLED_FLAGS, iArr);
                return bundle;
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The check compares exact classes, so an instance is equal only to another
        // TrackSelectionState.
        if (obj == null || TrackSelectionState.class != obj.getClass()) {
            return false;
        }
        TrackSelectionState trackSelectionState = (TrackSelectionState) obj;
        if (super.equals(trackSelectionState) && this.forceLowestBitrate == trackSelectionState.forceLowestBitrate && this.forceHighestBitrate == trackSelectionState.forceHighestBitrate && this.allowMixedMimeAdaptiveness == trackSelectionState.allowMixedMimeAdaptiveness && this.allowNonSeamlessAdaptiveness == trackSelectionState.allowNonSeamlessAdaptiveness && this.exceedRendererCapabilities == trackSelectionState.exceedRendererCapabilities && this.tunnelingEnabled == trackSelectionState.tunnelingEnabled && this.forceAllTracksSelectable == trackSelectionState.forceAllTracksSelectable) {
            SparseBooleanArray sparseBooleanArray = trackSelectionState.rendererDisabledFlags;
            SparseBooleanArray sparseBooleanArray2 = this.rendererDisabledFlags;
            int size = sparseBooleanArray2.size();
            // Disabled sets are compared by keys alone: the sizes must match and each key of this
            // set must be present in the other. The values are ignored.
            if (sparseBooleanArray.size() != size) {
                return false;
            }
            for (int i = 0; i < size; i++) {
                if (sparseBooleanArray.indexOfKey(sparseBooleanArray2.keyAt(i)) < 0) {
                    return false;
                }
            }
            SparseArray sparseArray = trackSelectionState.overrides;
            SparseArray sparseArray2 = this.overrides;
            int size2 = sparseArray2.size();
            if (sparseArray.size() != size2) {
                return false;
            }
            for (int i2 = 0; i2 < size2; i2++) {
                // Override maps are matched by key rather than by position, then compared entry by
                // entry. Objects.equals treats two null values as equal.
                int indexOfKey = sparseArray.indexOfKey(sparseArray2.keyAt(i2));
                if (indexOfKey < 0) {
                    return false;
                }
                Map map = (Map) sparseArray2.valueAt(i2);
                Map map2 = (Map) sparseArray.valueAt(indexOfKey);
                int size3 = map.size();
                if (map2.size() != size3) {
                    return false;
                }
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    Object key = entry.getKey();
                    if (!map2.containsKey(key) || !Objects.equals(entry.getValue(), map2.get(key))) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the superclass hash with the seven flags only. Leaving out the two sparse
        // collections keeps the contract, since equal objects still hash alike. The multipliers
        // 961 and 28629151 are 31 squared and 31 to the fifth power.
        int hashCode = (((((((((((((((super.hashCode() + 31) * 31) + (this.forceLowestBitrate ? 1 : 0)) * 961) + (this.forceHighestBitrate ? 1 : 0)) * 961) + (this.allowMixedMimeAdaptiveness ? 1 : 0)) * 28629151) + (this.allowNonSeamlessAdaptiveness ? 1 : 0)) * 31) + (this.exceedRendererCapabilities ? 1 : 0)) * 31) + (this.tunnelingEnabled ? 1 : 0)) * 961) + (this.forceAllTracksSelectable ? 1 : 0)) * 31;
        return hashCode;
    }
}
