/*
 * Holds per-ad-group data as parallel arrays: states, media items, playback times, ids and
 * entries, plus an ad group count. The constructor also derives each item's URI.
 * findNextUnreadyIndex scans the states forward, and equals and hashCode compare the stored arrays
 * by content. A set of one-character string keys is also defined as constants.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Util;

import java.util.Arrays;

public final class dc {

    public final MediaItem[] sources;

    public final int[] states;

    public final long[] durations;

    public final AdGroupEntry[] adGroups;

    public final int adGroupCount;

    public final Uri[] uris;

    public final String[] ids;

    public dc(int adGroupCount, int[] states, MediaItem[] sources, long[] adPlaybackTimesUs, String[] adIds, AdGroupEntry[] adGroups) {
        // Only states, sources and adGroups are checked for equal length; the playback-time and id
        // arrays are stored as given.
        Preconditions3.checkArgument(states.length == sources.length);
        Preconditions3.checkArgument(states.length == adGroups.length);
        this.adGroupCount = adGroupCount;
        this.states = states;
        this.sources = sources;
        this.durations = adPlaybackTimesUs;
        // The URI array matches sources index by index. For example, sources {a, null} give uris
        // {a's local URI, null}.
        this.uris = new Uri[sources.length];

        for (int i = 0; i < uris.length; i++) {
            uris[i] = sources[i] == null ? null : sources[i].localConfiguration.uri;
        }

        this.ids = adIds;
        this.adGroups = adGroups;
    }

    public final int findNextUnreadyIndex(int adGroupIndex) {
        // The scan starts just after the given index and skips every state other than 0 or 1. For
        // example, states {1, 2, 3, 0} from index 0 return 3; if no match is found, states.length
        // is returned.
        int index = adGroupIndex + 1;

        while (index < this.states.length && this.states[index] != 0 && this.states[index] != 1) {
            ++index;
        }

        return index;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            Class<?> classObj = obj.getClass();
            // An exact class match is required, and the derived uris are not compared because they
            // follow from sources.
            if (dc.class == classObj) {
                dc object = (dc) obj;
                if (this.adGroupCount == object.adGroupCount && Arrays.equals(this.sources, object.sources) && Arrays.equals(this.states, object.states) && Arrays.equals(this.durations, object.durations) && Arrays.equals(this.ids, object.ids) && Arrays.equals(this.adGroups, object.adGroups)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final int hashCode() {
        // adGroupCount and the five stored arrays are combined with powers of 31 (961 = 31², 29791
        // = 31³), leaving out uris to stay consistent with equals.
        return (Arrays.hashCode(this.adGroups) + (
                (Arrays.hashCode(this.ids) + ((Arrays.hashCode(this.durations)
                        + ((Arrays.hashCode(this.states)
                        + ((Arrays.hashCode(this.sources) + (this.adGroupCount * 31 - 1) * 961) * 31)) * 31)) * 29791)) * 31
        ) * 31);
    }

    static {
        String prefix = Util.DEVICE_DEBUG_INFO;
    }

    public static final String KEY_GROUP_TIMES = "0";

    public static final String KEY_AD_DURATION = "6";

    public static final String KEY_GROUPS = "1";

    public static final String KEY_AD_URI = "7";

    public static final String KEY_RESUME_POSITION = "2";

    public static final String KEY_AD_ID = "8";

    public static final String KEY_CONTENT_DURATION = "3";

    public static final String KEY_AD_FLAGS = "9";

    public static final String KEY_CONTENT_POSITION = "4";

    public static final String KEY_AD_STATE = "5";

    public static final String KEY_EMPTY = "";

    public static final String KEY_NONE = "";
}
