/*
 * Chooses tracks for a media player's renderers and holds the selection parameters, which callers
 * may replace at any time. The constructor builds default parameters from the context. It also
 * creates a spatializer wrapper, but only on SDK 32 and up on a device that is not low on RAM.
 * setParameters and invalidateIfSpatializerChanged each end by posting message 10 to the
 * invalidation listener's handler, so the selection is redone after a change. release detaches the
 * spatializer listener and drops the listener and the playback source. The static helpers
 * selectOverrideTracks and getLanguageScore touch no instance state.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import androidx.media3.common.util.Util;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class DefaultTrackSelector {
    public static final ComparatorWrapper EMPTY_PARAMETERS;

    /**
     * Guards reads and writes of parameters and calls on the spatializer, since the methods that
     * use them may run on different threads.
     */
    public final Object lock;

    public final Context context;
    public final boolean isLowRam;

    public TrackInvalidationListener invalidator;
    public PlaybackInfoSource playbackInfo;

    public SpatializerWrapper spatializer;
    public SingletonHolder2 capabilities;

    public RenderOptions parameters;

    public DefaultTrackSelector(Context context) {
        int defaultFlags = RenderOptions.DEFAULT_FLAGS;
        builder builder = new builder(context);
        RenderOptions renderOptions = new RenderOptions(builder);
        this.lock = new Object();

        // Keeps the application context rather than the caller's, so the selector does not hold on
        // to a shorter-lived context.
        this.context = context.getApplicationContext();
        this.parameters = renderOptions;
        this.capabilities = SingletonHolder2.INSTANCE;

        this.isLowRam = Util.isLowRamDevice(context);
        // The spatializer is only created on SDK 32 and up when the device is not low on RAM, so
        // spatializer may stay null and every use checks it.
        if (!isLowRam && Util.SDK_INT >= 32) {
            this.spatializer = SpatializerWrapper.create(context);
        }

        boolean isAnimated = parameters.isAnimated;
    }

    /**
     * Scores how well the format's language matches key. Exact match gives 4, and one language
     * being a string prefix of the other gives 3. A matching part before the first '-' gives 2,
     * and no match gives 0. When either language is empty, the score is 1 only if boolValue is set
     * and the format's own language is the empty one. Examples: "en-US" against "en" scores 3, and
     * "en-US" against "en-GB" scores 2.
     */
    public static int getLanguageScore(Flags2 format, String key, boolean boolValue) {

        if (!TextUtils.isEmpty(key) && key.equals(format.language)) {
            return 4;
        } else {
            String languageWithoutRegion = normalizeLanguage(format.language);
            String selectedLanguageWithoutRegion = normalizeLanguage(key);
            if (languageWithoutRegion != null && selectedLanguageWithoutRegion != null) {
                if (languageWithoutRegion.startsWith(selectedLanguageWithoutRegion) || selectedLanguageWithoutRegion.startsWith(languageWithoutRegion)) {
                    return 3;
                } else {
                    int sdkInt = Util.SDK_INT;
                    return languageWithoutRegion.split("-", 2)[0].equals(selectedLanguageWithoutRegion.split("-", 2)[0]) ? 2 : 0;
                }
            } else {
                return boolValue && languageWithoutRegion == null ? 1 : 0;
            }
        }
    }

    /**
     * Maps a null or empty code to null, so callers test only for null.
     */
    public static String normalizeLanguage(String languageCode) {
        return !TextUtils.isEmpty(languageCode) && !TextUtils.equals(languageCode, "") ? languageCode : null;
    }

    /**
     * Looks at each renderer whose type equals the first argument and builds candidates for each
     * of its track groups through the factory. A candidate of selection type 0 is skipped, and
     * type 1 forms a group of its own. Type 2 starts an adaptive group that gathers later type-2
     * candidates it can adapt with. The comparator then picks the best group, and the method
     * returns its definition and renderer index, or null when there are no candidates.
     */
    public static final Pair selectOverrideTracks(final int rendererIndex, TrackMapping mappedTrackInfo, final int[][][] formatSupport, final TrackInfoFactory trackSelectionStrategy, final Comparator comparator) {
        ArrayList tracks = new ArrayList();

        for (int i = 0; i < ((int[]) mappedTrackInfo.rendererTypes).length; i++) {
            if (rendererIndex == ((int[]) mappedTrackInfo.rendererTypes)[i]) {
                TrackGroupList trackGroups = ((TrackGroupList[]) mappedTrackInfo.groupArrays)[i];
                for (int groupIndex = 0; groupIndex < trackGroups.length; groupIndex++) {
                    fog group = trackGroups.get(groupIndex);
                    int[] formatSupportInfo = formatSupport[i][groupIndex];
                    TrackCandidateList trackStrategy = trackSelectionStrategy.create(i, group, formatSupportInfo);
                    // Marks candidates already taken into an adaptive group, so they do not start
                    // a group of their own.
                    boolean[] selectedTracks = new boolean[group.a];
                    for (int trackIndex = 0; trackIndex < selectedTracks.length; trackIndex++) {
                        TrackCandidate track = (TrackCandidate) trackStrategy.get(trackIndex);
                        int trackSelectionType = track.selectionType();
                        if (!selectedTracks[trackIndex] && trackSelectionType != 0) {
                            AbstractCollection trackGroup;
                            if (trackSelectionType == 1) {
                                trackGroup = MuteReasons.listOf(track);
                            } else {
                                ArrayList adaptiveTracks = new ArrayList();
                                adaptiveTracks.add(track);
                                for (int groupTrackIndex = trackIndex + 1; groupTrackIndex < selectedTracks.length; groupTrackIndex++) {
                                    TrackCandidate other = (TrackCandidate) trackStrategy.get(groupTrackIndex);
                                    if (other.selectionType() == 2 && track.canAdaptWith(other)) {
                                        adaptiveTracks.add(other);
                                        selectedTracks[groupTrackIndex] = true;
                                    }
                                }
                                trackGroup = adaptiveTracks;
                            }
                            tracks.add(trackGroup);
                        }
                    }
                }
            }
        }

        if (tracks.isEmpty()) {
            return null;
        } else {
            List bestGroup = (List) Collections.max(tracks, comparator);
            int[] trackIndices = new int[bestGroup.size()];
            for (int i = 0; i < bestGroup.size(); i++) {
                trackIndices[i] = ((TrackCandidate) bestGroup.get(i)).index;
            }

            // The first candidate of the chosen group supplies both the track group and the
            // renderer index for the result.
            TrackCandidate trackInfo = (TrackCandidate) bestGroup.get(0);

            TrackSelectionDefinition definition = new TrackSelectionDefinition(trackInfo.group, trackIndices);
            return Pair.create(definition, trackInfo.rendererIndex);
        }
    }

    public final void invalidateParameters() {

        synchronized (this.lock) {

            this.parameters.getClass();
        }
    }

    /**
     * The spatializer listener is removed under the lock, since other methods read the spatializer
     * while holding it. The listener and playback source are cleared afterwards, so no further
     * invalidation is posted.
     */
    public final void release() {
        synchronized (this.lock) {
            if (Util.SDK_INT >= 32 && this.spatializer != null) {
                this.spatializer.removeListener();
            }
        }

        this.invalidator = null;
        this.playbackInfo = null;
    }

    /**
     * Compares and swaps the parameters under the lock, but posts the invalidation outside it, and
     * only when the new parameters differ from the old.
     */
    public final void setParameters(builder builder) {
        boolean unchanged;
        RenderOptions newParameters = new RenderOptions(builder);
        synchronized (this.lock) {
            unchanged = this.parameters.equals(newParameters);
            this.parameters = newParameters;
        }
        if (!unchanged) {
            if (newParameters.isAnimated && context == null) {
                Log2.warn("DefaultTrackSelector", "Audio channel count constraints cannot be applied without reference to Context. Build the track selector instance with one of the non-deprecated constructors that take a Context argument.");
            }
            // Reads the field once into a local, so a release that clears it between the check and
            // the call cannot cause a null dereference.
            TrackInvalidationListener invalidator = this.invalidator;
            if (invalidator != null) {
                invalidator.handler.sendEmptyMessage(10);
            }
        }
    }

    public final void invalidateIfSpatializerChanged() {
        boolean invalidate;
        synchronized (this.lock) {
            // Invalidation is needed only when the parameters enable the flag and a spatializer
            // exists that reports immersive support. These are the same conditions under which the
            // constructor creates the spatializer.
            if (this.parameters.isAnimated && !this.isLowRam && Util.SDK_INT >= 32 && this.spatializer != null && this.spatializer.immersiveSupported) {
                invalidate = true;
            } else {
                invalidate = false;
            }
        }
        if (!invalidate) {
            return;
        }
        TrackInvalidationListener invalidator = this.invalidator;
        if (invalidator != null) {
            invalidator.handler.sendEmptyMessage(10);
        }
    }

    static {
        // EMPTY_PARAMETERS wraps a FormatComparator built with kind 1.
        FormatComparator compareFormat = new FormatComparator((byte) 1);
        EMPTY_PARAMETERS = new ComparatorWrapper(compareFormat);
    }
}
