package unnamed;

import java.util.AbstractCollection;
import java.util.Comparator;

/** A collection kept in the order of the comparator it was made with. */
public abstract class ComparatorCollection<E> extends AbstractCollection<E> {

    public final Comparator<? super E> comparator;

    protected ComparatorCollection(Comparator<? super E> comparator) {
        this.comparator = comparator;
    }
}
