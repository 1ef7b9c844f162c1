package unnamed;

import java.util.Comparator;

/** The natural order of Comparable values, as one shared comparator. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class NaturalComparator implements Comparator<Comparable> {

    public static final NaturalComparator INSTANCE = new NaturalComparator();

    private NaturalComparator() {
    }

    @Override
    public int compare(Comparable a, Comparable b) {
        return a.compareTo(b);
    }
}
