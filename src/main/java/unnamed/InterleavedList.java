/*
 * Read-only list of exactly one element taken from an array of alternating keys and values: the
 * first key, or the first value when the flag is nonzero.
 */
package unnamed;

public final class InterleavedList extends ImmutableList3 {

    public final transient Object[] elements;
    public final transient boolean isValueList;
    public final transient boolean nonEmpty;

    public InterleavedList(int valueFlag, Object[] elements) {
        super((byte) 0);
        this.elements = elements;
        this.isValueList = valueFlag != 0;
        nonEmpty = true;
    }

    @Override
    public final Object get(int i) {
        // Only index 0 is in range, since the size is always 1; a value list therefore reads
        // elements[1].
        IndexChecks.checkElementIndex(i, nonEmpty ? 1 : 0);
        // keys and values alternate; pick the key or value slot of pair i
        var index = (i << 1) + (isValueList ? 1 : 0);

        var obj = elements[index];
        obj.getClass();
        return obj;
    }

    @Override
    public final int size() {
        return nonEmpty ? 1 : 0;
    }
}
