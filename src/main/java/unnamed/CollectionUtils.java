/*
 * Static helpers over collections and lists: the first element with a fallback, the last element,
 * and removal over an index range.
 */
package unnamed;

import com.google.common.base.Predicate;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.List;

public abstract class CollectionUtils {

    /**
     * An empty collection yields the given default string instead of an element.
     */
    public static Object firstOrDefault(AbstractCollection collection, String defaultValue) {
        Iterator iterator = collection.iterator();
        if (iterator.hasNext()) {
            return iterator.next();
        }
        return defaultValue;
    }

    public static Object last(Iterable iterable) {
        Object next;
        if (iterable instanceof List) {
            List list = (List) iterable;
            if (list.isEmpty()) {
                // An empty list is handed to MultiTaskHandler.throwNoSuchElement; null is returned
                // only if that call returns.
                MultiTaskHandler.throwNoSuchElement();
                return null;
            }
            return AnimationMath.nthFromEnd(1, list);
        }
        // A non-list iterable is walked to its end, and next() on an empty one throws
        // NoSuchElementException under the Iterator contract.
        Iterator it = iterable.iterator();
        do {
            next = it.next();
        } while (it.hasNext());
        return next;
    }

    public static void removeIfInRange(List list, Predicate predicate, int start, int end) {
        // Tests from the tail down to end and removes matches, so lower indices stay valid; then
        // removes end-1 down to start without testing. Example: size 6, start 1, end 3 tests 5, 4
        // and 3, then removes 2 and 1.
        for (int i = list.size() - 1; i >= end; i--) {
            if (predicate.apply(list.get(i))) {
                list.remove(i);
            }
        }
        for (int i2 = end - 1; i2 >= start; i2--) {
            list.remove(i2);
        }
    }
}
