package unnamed;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterators;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Set;

/**
 * The base of the filtered set views (FilteredSortedSet): a view of source that holds only the
 * elements that filter accepts.
 */
public abstract class FilteredSetBase extends AbstractSet {
    public final Set source;
    public final Predicate filter;

    public FilteredSetBase(Set source, Predicate filter) {
        this.source = source;
        this.filter = filter;
    }

    @Override
    public Iterator iterator() {
        return Iterators.filter(source.iterator(), filter);
    }

    @Override
    public int size() {
        return Iterators.size(iterator());
    }
}
