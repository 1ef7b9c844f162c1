package unnamed;

/**
 * Иммутабельный список-вью, обходящий {@code original} в обратном порядке:
 * индекс {@code i} соответствует {@code original.get(size - 1 - i)}.
 */
public final class ReversedImmutableList extends ImmutableList3 {
    // derive a reverse view of the argument
    public final transient ImmutableList3 original;

    public ReversedImmutableList(ImmutableList3 original) {
        super((byte) 5);
        this.original = original;
    }


    // the reverse of the reverse is just the original
    @Override
    public final ImmutableList3 reverse() {
        // Reversing twice gives back the original list without wrapping it again.
        return original;
    }

    // subListing and reversing commute:
    @Override
    public final ImmutableList3 subList(int fromElement, int toElement) {
        ImmutableList3 roo = original;
        IndexChecks.checkPositionIndexes(fromElement, toElement, roo.size());
        // Indices are mirrored. For example, with size 5, subList(1, 3) maps to original
        // subList(2, 4), reversed.
        ImmutableList3 compressed = roo.subList(roo.size() - toElement,
                roo.size() - fromElement);
        return compressed.reverse();
    }

    @Override
    public final boolean contains(Object o) {
        return original.contains(o);
    }

    @Override
    public final Object get(int index) {
        ImmutableList3 p =
                original;
        IndexChecks.checkElementIndex(index, p.size());
        return p.get(p.size() - 1 - index);
    }

    @Override
    public final int indexOf(Object o) {
        ImmutableList3 p
                = original;
        // The first match in the reversed view is the last match in the original. For example,
        // with size 5, original index 3 maps to 1.
        int i = p.lastIndexOf(o);
        return (i >= 0) ? p.size() - 1 - i : -1;
    }

    @Override
    public final int lastIndexOf(Object o) {
        ImmutableList3 p
                = this.original;
        int i = p.indexOf(o);
        return (i >= 0) ? p.size() - 1 - i : -1;
    }

    @Override
    public final int size() {
        return original.size();
    }
}
