package unnamed;

import java.util.Objects;

public final class ImmutableObjectList extends ImmutableList3 {
    public static final ImmutableObjectList EMPTY = new ImmutableObjectList(0, new Object[0]);
    public final transient Object[] elements;
    public final transient int length;

    public ImmutableObjectList(int length, Object[] elements) {
        super((byte) 2);
        this.elements = elements;
        this.length = length;
    }

    // End offset of the used part of the backing array
    @Override
    public final int arrayEnd() {
        return this.length;
    }

    // Backing array
    @Override
    public final Object[] backingArray() {
        return this.elements;
    }

    // Start offset of the used part of the backing array
    @Override
    public final int arrayStart() {
        return 0;
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final Object get(int index) {
        IndexChecks.checkElementIndex(index, this.length);
        Object obj = this.elements[index];
        Objects.requireNonNull(obj);
        return obj;
    }

    // Copies the elements into the given array and returns their count
    @Override
    public final int copyInto(Object[] target) {
        Object[] source = this.elements;
        int i = this.length;
        System.arraycopy(source, 0, target, 0, i);
        return i;
    }
}
