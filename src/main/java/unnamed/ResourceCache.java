/*
 * Keeps the given ResponseData resolver and starts with an empty entries map; the Context is not
 * kept.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class ResourceCache {
    public final ResponseData resolver;
    public final HashMap entries = new HashMap();

    public ResourceCache(Context context, ResponseData resolver) {
        this.resolver = resolver;
    }
}
