package unnamed;

import java.util.AbstractList;

/**
 * Read-only list base in the style of Kotlin's AbstractList: a subclass gives getSize() and
 * get(int); size() answers getSize(), and iteration, equals and hashCode come from
 * java.util.AbstractList.
 */
public abstract class IndexedList extends AbstractList {
    /**
     * The int is the marker that subclasses pass to the base constructor; it holds no state.
     */
    public IndexedList(int marker) {
    }

    public abstract int getSize();

    @Override
    public final int size() {
        return getSize();
    }
}
