package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * A document store's resource path: its segments, as ResourcePath holds them. PathCodec decodes
 * stored paths into it, with EMPTY for a path of no segments.
 */
public final class ResourcePath2 extends ResourcePath {
    public static final ResourcePath2 EMPTY = new ResourcePath2(Collections.emptyList());

    public ResourcePath2(List segments) {
        super(segments);
    }
}
