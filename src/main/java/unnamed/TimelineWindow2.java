/*
 * Holds the mutable state of one timeline window: its manifest, its timeline source info, timing
 * values, flags and period indices. Fields start at a shared placeholder manifest and a dummy
 * timeline built once in the static block. reset restores the placeholder, sets the timing fields
 * to a sentinel, zeroes the indices and takes new flags and configuration. equals and hashCode
 * cover the same fields, so windows compare by value.
 */
package unnamed;

import android.net.Uri;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class TimelineWindow2 {
    public static final Object PLACEHOLDER_MANIFEST = new Object();
    public static final MediaSourceInfo DUMMY_TIMELINE;

    static {
        ListBuilder builder = MuteReasons.BUILDER;
        ImmutableListImpl empty = ImmutableListImpl.EMPTY;
        List emptyList = Collections.EMPTY_LIST;
        ImmutableListImpl empty2 = ImmutableListImpl.EMPTY;
        final Uri uri = Uri.EMPTY;

        // Create MediaUri
        MediaUri mediaUri;
        if (uri == null) {
            mediaUri = null;
        } else {
            mediaUri = new MediaUri(uri, empty2);
        }

        // Create MediaSourceInfo with 5 parameters
        DUMMY_TIMELINE = new MediaSourceInfo(
                "androidx.media3.common.Timeline",
                new ManifestFactory(),
                mediaUri,
                new ConstantKey(),
                ClientConfig.DEFAULT
        );
    }    public Object manifest = PLACEHOLDER_MANIFEST;
    public MediaSourceInfo timeline = DUMMY_TIMELINE;
    public long positionInFirstPeriodUs;
    public long defaultPositionUs;
    public long durationUs;
    public boolean isSeekable;
    public boolean isDynamic;
    public boolean isPlaceholder;
    public int firstPeriodIndex;
    public int lastPeriodIndex;
    public long presentationStartTimeMs;

    public ConstantKey liveConfiguration;

    public final void reset(MediaSourceInfo timeline, boolean isSeekable, boolean isDynamic, ConstantKey liveConfiguration, long presentationStartTimeMs) {
        this.manifest = PLACEHOLDER_MANIFEST;
        // A null timeline falls back to the dummy, so the timeline.hashCode call in hashCode never
        // receives null through this path.
        this.timeline = timeline == null ? DUMMY_TIMELINE : timeline;
        // All three timing fields get the same sentinel value.
        this.positionInFirstPeriodUs = -9223372036854775807L;
        this.defaultPositionUs = -9223372036854775807L;
        this.durationUs = -9223372036854775807L;
        this.isSeekable = isSeekable;
        this.isDynamic = isDynamic;
        this.liveConfiguration = liveConfiguration;
        this.presentationStartTimeMs = presentationStartTimeMs;
        // Indices and the placeholder flag are cleared whatever they held before the reset.
        this.firstPeriodIndex = 0;
        this.lastPeriodIndex = 0;
        this.isPlaceholder = false;
    }

    public final boolean hasLiveConfiguration() {
        return this.liveConfiguration != null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact same class before comparing fields.
        if (obj == null || !TimelineWindow2.class.equals(obj.getClass())) {
            return false;
        }
        TimelineWindow2 r = (TimelineWindow2) obj;
        return Objects.equals(this.manifest, r.manifest) && Objects.equals(this.timeline, r.timeline) && Objects.equals(this.liveConfiguration, r.liveConfiguration) && this.positionInFirstPeriodUs == r.positionInFirstPeriodUs && this.defaultPositionUs == r.defaultPositionUs && this.durationUs == r.durationUs && this.isSeekable == r.isSeekable && this.isDynamic == r.isDynamic && this.isPlaceholder == r.isPlaceholder && this.presentationStartTimeMs == r.presentationStartTimeMs && this.firstPeriodIndex == r.firstPeriodIndex && this.lastPeriodIndex == r.lastPeriodIndex;
    }

    @Override
    public final int hashCode() {
        int i;
        // manifest must be non-null or this throws. liveConfiguration adds only a constant when
        // present, so windows with different configurations hash alike but still fail equals. This
        // keeps hashCode consistent with equals. The factor 961 = 31 × 31 advances the hash across
        // one skipped slot.
        int hashCode = ((((((((((this.manifest.hashCode() + 217) * 31) + this.timeline.hashCode()) * 961) + (this.liveConfiguration == null ? 0 : 1880002433)) * 31) + ((int) (this.positionInFirstPeriodUs ^ (this.positionInFirstPeriodUs >>> 32)))) * 31) + ((int) (this.defaultPositionUs ^ (this.defaultPositionUs >>> 32)))) * 31) + ((int) (this.durationUs ^ (this.durationUs >>> 32)));
        int i2 = (((hashCode * 31) + (this.isSeekable ? 1 : 0)) * 31) + (this.isDynamic ? 1 : 0);
        if (isPlaceholder) {
            i = 1;
        } else {
            i = 0;
        }
        // The trailing multiply by 31 means the result is always a multiple of 31, including when
        // it overflows.
        return ((((((((i2 * 31) + i) * 961) + ((int) (this.presentationStartTimeMs ^ (this.presentationStartTimeMs >>> 32)))) * 31) + this.firstPeriodIndex) * 31) + this.lastPeriodIndex) * 31;
    }
}
