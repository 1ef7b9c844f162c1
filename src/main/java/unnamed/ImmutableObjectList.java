package unnamed;

import java.util.Objects;

public final class ImmutableObjectList extends cmf {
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
    public final int s() {
        return this.length;
    }

    // Backing array
    @Override
    public final Object[] C() {
        return this.elements;
    }

    // Start offset of the used part of the backing array
    @Override
    public final int u() {
        return 0;
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final Object get(int i) {
        IndexChecks2.checkElementIndex(i, this.length);
        Object obj = this.elements[i];
        Objects.requireNonNull(obj);
        return obj;
    }

    // Copies the elements into the given array and returns their count
    @Override
    public final int r(Object[] target) {
        Object[] source = this.elements;
        int i = this.length;
        System.arraycopy(source, 0, target, 0, i);
        return i;
    }
}
