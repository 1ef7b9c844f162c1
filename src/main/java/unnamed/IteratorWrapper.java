/*
 * Final subclass that hands an iterator and a byte flag straight to IteratorBase.
 */
package unnamed;

import java.util.Iterator;

public final class IteratorWrapper extends IteratorBase {
    public IteratorWrapper(Iterator iterator, byte b) {
        super(iterator, b);
    }
}
