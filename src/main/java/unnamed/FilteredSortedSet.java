/*
 * Sorted view of a source set that keeps only the elements passing a predicate. Ordering and
 * comparator come from the source, range views wrap the source's range views with the same
 * predicate, and first and last search the source for the nearest passing element.
 */
package unnamed;

import com.google.common.base.Predicate;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedSet;

public final class FilteredSortedSet extends FilteredSetBase implements SortedSet {
    /**
     * The source must be a SortedSet, since comparator, last and the range methods cast it.
     */
    public FilteredSortedSet(Set set, Predicate predicate) {
        super(set, predicate);
    }
    
    @Override
    public final Comparator comparator() {
        return ((SortedSet) source).comparator();
    }
    
    @Override
    public final Object first() {
        Iterator iterator = source.iterator();
        iterator.getClass();
        Predicate predicate = filter;
        predicate.getClass();
        // Linear scan in ascending order: source {1, 2, 3, 4} with an even test gives 2; no match
        // calls throwNoSuchElement.
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if (predicate.apply(next)) {
                return next;
            }
        }
        MultiTaskHandler.throwNoSuchElement();
        return null;
    }
    
    @Override
    public final SortedSet headSet(Object toElement) {
        SortedSet sortedSet = (SortedSet) source;
        SortedSet sortedSet2 = sortedSet.headSet(toElement);
        return new FilteredSortedSet(sortedSet2, filter);
    }
    
    @Override
    public final Object last() {
        SortedSet sortedSet = (SortedSet) source;
        // Walks down through headSets. With {1, 2, 3, 4} and an odd test, 4 fails, headSet(4) is
        // {1, 2, 3}, and its last element 3 passes. If nothing passes, the headSet becomes empty
        // and its last() throws NoSuchElementException.
        while (true) {
            Object last = sortedSet.last();
            if (filter.apply(last)) {
                return last;
            }
            sortedSet = sortedSet.headSet(last);
        }
    }
    
    @Override
    public final SortedSet subSet(Object fromElement, Object toElement) {
        SortedSet sortedSet = (SortedSet) source;
        SortedSet sortedSet2 = sortedSet.subSet(fromElement, toElement);
        return new FilteredSortedSet(sortedSet2, filter);
    }
    
    @Override
    public final SortedSet tailSet(Object fromElement) {
        SortedSet sortedSet = (SortedSet) source;
        SortedSet sortedSet2 = sortedSet.tailSet(fromElement);
        return new FilteredSortedSet(sortedSet2, filter);
    }
}
