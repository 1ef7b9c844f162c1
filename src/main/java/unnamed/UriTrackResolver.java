package unnamed;

import android.net.Uri;

import java.util.Map;

/**
 * Single-method contract that takes a URI and a map and returns an array.
 */
public interface UriTrackResolver {
    ew4[] resolveTracks(Uri uri, Map map);
}
