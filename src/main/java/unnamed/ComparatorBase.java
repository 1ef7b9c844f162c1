/*
 * Base comparator whose reverse() wraps this comparator in a ReversedComparator.
 */
package unnamed;

import java.util.Comparator;

public abstract class ComparatorBase implements Comparator {

    public ComparatorBase() {}

    public ComparatorBase reverse() {
        return new ReversedComparator(this);
    }

    public ComparatorBase(int i) {}
}
