/*
 * Base for immutable sets that gives Set-contract equality and hashing. equals compares size and
 * containment against any Set, and hashCode sums the element hashes, so equal sets of different
 * classes hash alike.
 */
package unnamed;

import java.util.Iterator;
import java.util.Set;

public abstract class ImmutableSetBase extends ImmutableCollection3 implements Set {
    public transient ImmutableList3 entries;

    public ImmutableSetBase(byte b) {
        super(b);
    }

    @Override
    public final boolean equals(Object other) {
        if(other == this) {
            return true;
        }
        if(other instanceof Set) {
            try {
                // If containsAll throws NullPointerException or ClassCastException, equals treats
                // the sets as unequal instead of letting the exception escape.
                return this.size() == ((Set)other).size() && this.containsAll(((Set)other));
            }
            catch(NullPointerException | ClassCastException ignored) {
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Iterator iterator = this.iterator();
        int hash = 0;
        while(iterator.hasNext()) {
            Object element = iterator.next();
            // A null element adds 0 to the sum.
            hash += element == null ? 0 : element.hashCode();
        }

        return hash;
    }
}
