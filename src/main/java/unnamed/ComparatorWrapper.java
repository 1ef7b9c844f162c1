/*
 * Comparator adapter that forwards compare, hashCode and toString to the wrapped comparator. Two
 * wrappers are equal only when they hold the very same comparator instance, checked by reference.
 */
package unnamed;

import java.io.Serializable;
import java.util.Comparator;

public final class ComparatorWrapper extends ComparatorBase implements Serializable {
    public final Comparator comparator;

    public ComparatorWrapper(Comparator comparatorImpl) {
        super(0);
        this.comparator = comparatorImpl;
    }

    @Override
    public final int compare(Object left, Object right) {
        return this.comparator.compare(left, right);
    }

    @Override
    public final boolean equals(Object other) {
        if (other != this) {
            if (other instanceof ComparatorWrapper) {
                ComparatorWrapper wrapper = (ComparatorWrapper) other;
                // Reference comparison: wrappers around two distinct comparator objects are
                // unequal even if those comparators report equals as true.
                return this.comparator == wrapper.comparator;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // The constructor does not check for null, so a null comparator makes hashCode, toString
        // and compare throw NullPointerException.
        return this.comparator.hashCode();
    }

    @Override
    public final String toString() {
        return this.comparator.toString();
    }
}
