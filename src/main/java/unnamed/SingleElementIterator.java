/*
 * Iterator over exactly one element, which may be null; consumed flips on the first next, after
 * which hasNext is false.
 */
package unnamed;

public final class SingleElementIterator extends BaseIterator {

    public final Object element;
    public boolean consumed;

    public SingleElementIterator(Object element) {
        super((byte) 16);
        this.element = element;
    }

    @Override
    public final boolean hasNext() {
        return !consumed;
    }

    @Override
    public final Object next() {
        // A second call to next goes to MultiTaskHandler.throwNoSuchElement instead of returning
        // element again.
        if (consumed) {
            MultiTaskHandler.throwNoSuchElement();
            return null;
        }
        consumed = true;
        return element;
    }
}
