/*
 * Mutable bag holding an item list, a callback and three sets of ids.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;

public final class SelectionState2 {
    public ArrayList items;
    public DeferredActionTask2 callback;
    public HashSet selectedIds;
    public HashSet pendingIds;
    public HashSet removedIds;
}
