package unnamed;

import java.util.HashMap;

/** The shared cache of the ordered lists that the comparators sort, by their query. */
public final class ComparatorCache {

    public static final HashMap entries = new HashMap();

    private ComparatorCache() {
    }
}
