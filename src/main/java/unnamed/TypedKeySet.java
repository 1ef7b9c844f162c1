/*
 * Holds parallel arrays of ids and names for an owner, and for the single-id case also keeps a
 * ready-made unmodifiable set containing that one name.
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class TypedKeySet {
    public final String[] names;
    public final KeySetOwner owner;
    public final int[] ids;
    public final Set nameSet;

    public TypedKeySet(KeySetOwner owner, int[] ids, String[] names) {
        this.owner = owner;
        this.ids = ids;
        this.names = names;
        // nameSet is built only when there is exactly one id, from names[0], so names must then be
        // non-empty; in every other case nameSet is null.
        if (ids.length == 1) {
            HashSet<String> hashSet = new HashSet<>();
            hashSet.add(names[0]);
            this.nameSet = Collections.unmodifiableSet(hashSet);
        } else {
            this.nameSet = null;
        }
    }
}
