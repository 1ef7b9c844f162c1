/*
 * Plain holder of an empty map, set and list, public and mutable, with no logic.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public final class PendingStore {

    public final HashMap entriesByKey = new HashMap<>();
    public final HashSet keys = new HashSet<>();
    public final ArrayList items = new ArrayList<>();
}
