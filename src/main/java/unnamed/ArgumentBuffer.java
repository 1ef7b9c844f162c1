/*
 * Allocates two parallel arrays of the given size, values and slots, whose entries all start as
 * null.
 */
package unnamed;

public final class ArgumentBuffer {
    public final Object[] values;
    public ArgumentBuffer(int size, ContextElementSet contextElementSet) {
        this.values = new Object[size];
        this.slots = new ContextElement[size];
    }
    public final ContextElement[] slots;

}
