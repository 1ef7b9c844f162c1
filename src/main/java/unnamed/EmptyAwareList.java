/*
 * An immutable list over the first length slots of an array. It exposes the array and its bounds
 * to the base class, and copyInto uses System.arraycopy. EMPTY is a shared zero-length instance.
 */
package unnamed;

public final class EmptyAwareList extends ImmutableList3 {
    public static final EmptyAwareList EMPTY = new EmptyAwareList(0, new Object[0]);
    public final transient Object[] elements;
    public final transient int length;

    public EmptyAwareList(int size, Object[] elements) {
        super((byte) 1);
        this.elements = elements;
        // size may be smaller than elements.length. get and copyInto read only the first size
        // slots.
        this.length = size;
    }

    @Override
    public final int copyInto(Object[] destination) {
        Object[] source = this.elements;
        int count = this.length;
        System.arraycopy(source, 0, destination, 0, count);
        return count;
    }

    @Override
    public final int arrayEnd() {
        return this.length;
    }

    @Override
    public final int arrayStart() {
        return 0;
    }

    @Override
    public final Object[] backingArray() {
        return this.elements;
    }

    @Override
    public final Object get(int index) {
        IndexChecks.checkElementIndex(index, this.length);
        Object element = this.elements[index];
        // getClass() throws NullPointerException for a null element, so nulls are rejected when
        // read.
        element.getClass();
        return element;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
