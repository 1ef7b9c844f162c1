/*
 * Describes one window of a media timeline as mutable fields: its uid, media item, manifest, start
 * and elapsed times, seek and dynamic flags, live configuration, positions, duration and a range
 * of period indexes. set overwrites every field at once and clears isPlaceholder. equals and
 * hashCode compare and combine the same fifteen fields. New instances start with a shared uid
 * object and a built-in empty media item.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.common.MediaItem;

import java.util.Objects;

public final class TimelineWindow {
    /**
     * Each window starts with the shared PLACEHOLDER_UID object, so two fresh windows compare
     * equal on uid.
     */
    public Object uid = TimelineWindow.PLACEHOLDER_UID;
    public static final Object PLACEHOLDER_UID;
    /**
     * A media item with the media id androidx.media3.common.Timeline and an empty URI. It is used
     * as the default, and whenever set is given a null item.
     */
    public static final MediaItem EMPTY_TIMELINE;
    public MediaItem mediaItem = TimelineWindow.EMPTY_TIMELINE;
    public Object manifest;
    public long presentationStartTimeMs;
    public long windowStartTimeMs;
    public long elapsedRealtimeMs;
    public boolean isSeekable;
    public boolean isDynamic;
    public boolean isPlaceholder;
    public MediaItem.LiveConfiguration liveConfiguration;
    public long defaultPositionUs;
    public long durationUs;
    public int firstPeriodIndex;
    public int lastPeriodIndex;
    public long positionInFirstPeriodUs;
    public static final String FIELD_1;
    public static final String FIELD_2;
    public static final String FIELD_3;
    public static final String FIELD_4;
    public static final String FIELD_5;
    public static final String FIELD_6;
    public static final String FIELD_7;
    public static final String FIELD_8;
    public static final String FIELD_9;
    public static final String FIELD_A;
    public static final String FIELD_B;
    public static final String FIELD_C;
    public static final String FIELD_D;
    public static final String FIELD_E;

    static {
        // A fresh Object, so only identity matches this uid.
        PLACEHOLDER_UID = new Object();

        final MediaItem.Builder builder = new MediaItem.Builder();
        builder.setMediaId("androidx.media3.common.Timeline");
        builder.setUri(Uri.EMPTY);
        EMPTY_TIMELINE = builder.build();

        FIELD_1 = "1";
        FIELD_2 = "2";
        FIELD_3 = "3";
        FIELD_4 = "4";
        FIELD_5 = "5";
        FIELD_6 = "6";
        FIELD_7 = "7";
        FIELD_8 = "8";
        FIELD_9 = "9";
        FIELD_A = "a";
        FIELD_B = "b";
        FIELD_C = "c";
        FIELD_D = "d";
        FIELD_E = "e";
    }

    /**
     * Returns true whenever set last stored a non-null live configuration.
     */
    public final boolean hasLiveConfiguration() {
        return this.liveConfiguration != null;
    }

    /**
     * Parameters are stored as given, except mediaItem; no range or ordering check is made on the
     * times or the period indexes.
     */
    public final void set(final Object uid, final MediaItem mediaItem, final Object manifest, final long presentationStartTimeMs, final long windowStartTimeMs, final long elapsedRealtimeMs, final boolean isSeekable, final boolean isDynamic, final MediaItem.LiveConfiguration liveConfiguration, final long defaultPositionUs, final long durationUs, final int firstPeriodIndex, final int lastPeriodIndex, final long positionInFirstPeriodUs) {
        this.uid = uid;
        // A null media item is replaced by EMPTY_TIMELINE, so mediaItem is never null after set.
        TimelineWindow.this.mediaItem = ((mediaItem != null) ? mediaItem : TimelineWindow.EMPTY_TIMELINE);
        this.manifest = manifest;
        this.presentationStartTimeMs = presentationStartTimeMs;
        this.windowStartTimeMs = windowStartTimeMs;
        this.elapsedRealtimeMs = elapsedRealtimeMs;
        this.isSeekable = isSeekable;
        this.isDynamic = isDynamic;
        this.liveConfiguration = liveConfiguration;
        this.defaultPositionUs = defaultPositionUs;
        this.durationUs = durationUs;
        this.firstPeriodIndex = firstPeriodIndex;
        this.lastPeriodIndex = lastPeriodIndex;
        this.positionInFirstPeriodUs = positionInFirstPeriodUs;
        // set never marks a window as a placeholder.
        this.isPlaceholder = false;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // An exact class match is required. The class is final, so apart from null this behaves
        // like an instanceof check.
        if (o == null || TimelineWindow.class != o.getClass()) {
            return false;
        }
        final TimelineWindow timelineWindow = (TimelineWindow)o;
        // Object fields go through Objects.equals, so null manifests or null live configurations
        // compare equal; primitives compare directly.
        return Objects.equals(this.uid, timelineWindow.uid) && Objects.equals(this.mediaItem, timelineWindow.mediaItem) && Objects.equals(this.manifest, timelineWindow.manifest) && Objects.equals(this.liveConfiguration, timelineWindow.liveConfiguration) && this.presentationStartTimeMs == timelineWindow.presentationStartTimeMs && this.windowStartTimeMs == timelineWindow.windowStartTimeMs && this.elapsedRealtimeMs == timelineWindow.elapsedRealtimeMs && this.isSeekable == timelineWindow.isSeekable && this.isDynamic == timelineWindow.isDynamic && this.isPlaceholder == timelineWindow.isPlaceholder && this.defaultPositionUs == timelineWindow.defaultPositionUs && this.durationUs == timelineWindow.durationUs && this.firstPeriodIndex == timelineWindow.firstPeriodIndex && this.lastPeriodIndex == timelineWindow.lastPeriodIndex && this.positionInFirstPeriodUs == timelineWindow.positionInFirstPeriodUs;
    }

    @Override
    public final int hashCode() {
        // uid and mediaItem are dereferenced directly, so both must be non-null. manifest and
        // liveConfiguration count as 0 when null.
        final int uidHash = this.uid.hashCode();
        final int mediaItemHash = this.mediaItem.hashCode();
        final Object manifest = this.manifest;
        int manifestHash;
        if (manifest == null) {
            manifestHash = 0;
        }
        else {
            manifestHash = manifest.hashCode();
        }
        final MediaItem.LiveConfiguration liveConfiguration = this.liveConfiguration;
        int liveConfigurationHash;
        if (liveConfiguration != null) {
            liveConfigurationHash = liveConfiguration.hashCode();
        }
        else {
            liveConfigurationHash = 0;
        }
        final long presentationStartTimeMs = this.presentationStartTimeMs;
        // Each long is folded to an int as its high 32 bits XOR its low 32 bits, so 4294967297
        // (high 1, low 1) folds to 0.
        final int presentationStartHash = (int)(presentationStartTimeMs ^ presentationStartTimeMs >>> 32);
        final long windowStartTimeMs = this.windowStartTimeMs;
        final int windowStartHash = (int)(windowStartTimeMs ^ windowStartTimeMs >>> 32);
        final long elapsedRealtimeMs = this.elapsedRealtimeMs;
        final long defaultPositionUs = this.defaultPositionUs;
        final int defaultPositionHash = (int)(defaultPositionUs ^ defaultPositionUs >>> 32);
        final long durationUs = this.durationUs;
        final int durationHash = (int)(durationUs ^ durationUs >>> 32);
        final long positionInFirstPeriodUs = this.positionInFirstPeriodUs;
        // The chain starts at 217, which is 7 times 31, and multiplies by 31 before adding each
        // field, in the same order that equals checks them. Booleans add 1 or 0.
        return ((((((((((((((217 + uidHash) * 31 + mediaItemHash) * 31 + manifestHash) * 31 + liveConfigurationHash) * 31 + presentationStartHash) * 31 + windowStartHash) * 31 + (int)(elapsedRealtimeMs ^ elapsedRealtimeMs >>> 32)) * 31 + (this.isSeekable ? 1 : 0)) * 31 + (this.isDynamic ? 1 : 0)) * 31 + (this.isPlaceholder ? 1 : 0)) * 31 + defaultPositionHash) * 31 + durationHash) * 31 + this.firstPeriodIndex) * 31 + this.lastPeriodIndex) * 31 + (int)(positionInFirstPeriodUs ^ positionInFirstPeriodUs >>> 32);
    }
}
