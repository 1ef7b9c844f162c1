/*
 * Returns media3 Extractor instances chosen for a Uri and an accompanying Map.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.extractor.Extractor;

import java.util.Map;

public interface UriTrackResolver {
    Extractor[] resolveTracks(Uri uri, Map map);
}
