/*
 * ArrayDeque whose add must be supplied by each concrete subclass.
 */
package unnamed;

import java.util.ArrayDeque;

public abstract class PendingQueue2 extends ArrayDeque {
    @Override
    public abstract boolean add(Object element);
}
