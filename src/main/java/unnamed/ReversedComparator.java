package unnamed;

/** Orders in the opposite direction of the comparator it wraps. */
public final class ReversedComparator extends ComparatorBase {
    public final ComparatorBase forward;

    public ReversedComparator(ComparatorBase forward) {
        this.forward = forward;
    }

    @Override
    public final int compare(Object a, Object b) {
        return forward.compare(b, a);
    }

    @Override
    public final ComparatorBase reverse() {
        return forward;
    }
}
