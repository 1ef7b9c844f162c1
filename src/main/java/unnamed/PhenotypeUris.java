/*
 * Builds Phenotype-style package names and hands out a cached content Uri for the measurement
 * package. buildSubpackageName joins a package name and the caller's own package with a "#"
 * separator. getMeasurementUri parses its Uri once and stores it in a shared static map for later
 * calls.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

public abstract class PhenotypeUris {
    /**
     * Shared by every caller and read and written only inside the synchronized getMeasurementUri
     * below.
     */
    public static final HashMapStore uriCache;

    static {
        uriCache = new HashMapStore(0);
    }

    public static String buildSubpackageName(Context context, String packageName) {
        // A name that already has a "#" is refused with a log message and a null result, so
        // callers must handle null.
        if (!packageName.contains("#")) {
            String subpackage = context.getPackageName();
            int length = packageName.length();
            // Capacity covers both parts plus the separator. For example, "com.example" (11) with
            // a context package "app.pkg" (7) reserves 11 + 7 + 1 = 19 chars.
            StringBuilder sb = new StringBuilder(String.valueOf(subpackage).length() + length + 1);
            return ActionNames.appendSubpackage(packageName, "#", subpackage, sb);
        } else {
            Logger5.log("The passed in package cannot already have a subpackage: ".concat(packageName));
            return null;
        }
    }

    /**
     * Synchronizing on the class makes the check and insert atomic. Concurrent first callers
     * therefore store one entry, and every later call returns the cached Uri.
     */
    public static synchronized Uri getMeasurementUri() {
        IndexedMapView indexedMapView;
        Uri uri3;
        indexedMapView = uriCache;
        Uri uri2 = (Uri) indexedMapView.get("com.google.android.gms.measurement");
        if (uri2 == null) {
            uri3 = Uri.parse("content://com.google.android.gms.phenotype/com.google.android.gms.measurement");
            indexedMapView.put("com.google.android.gms.measurement", uri3);
            return uri3;
        } else {
            return uri2;
        }
    }
}
