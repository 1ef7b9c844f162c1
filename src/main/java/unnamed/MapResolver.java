/*
 * Resolves a TaskSource by looking up the MIME type in a map; index is ignored, and an unmapped
 * type yields null.
 */
package unnamed;

import java.util.Map;

public final class MapResolver implements SourceResolver {
    public final Map resolvers;

    public MapResolver(Map resolvers) {
        this.resolvers = resolvers;
    }

    @Override
    public final TaskSource resolve(int index, String mimeType) {
        return (TaskSource) this.resolvers.get(mimeType);
    }
}
