/*
 * Abstract base that gives a Set the usual equals and hashCode contracts: two sets are equal when
 * their sizes match and this set contains every element of the other, and the hash sums the
 * element hashes with null counted as 0.
 */
package unnamed;

import java.util.Iterator;
import java.util.Set;

public abstract class SetBase extends BaseCollection implements Set {
    public transient ElementList cache;

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof Set) {
            Set set = (Set) obj;
            try {
                if (size() == set.size()) {
                    if (containsAll(set)) {
                        return true;
                    }
                }
                return false;
            } catch (NullPointerException e) {
                return false;
            } catch (ClassCastException e2) {
                return false;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hash = 0;
        Iterator iterator = iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            hash += next != null ? next.hashCode() : 0;
        }
        return hash;
    }

    public SetBase(byte mode) {
        super(mode);
    }

}
