/*
 * Stateless iterator that yields no elements, so the single shared INSTANCE can serve every
 * caller.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** An iterator over nothing. */
public final class EmptyIterator implements Iterator {

    public static final EmptyIterator INSTANCE = new EmptyIterator();

    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        // Because hasNext is always false, any call here follows the Iterator contract for running
        // past the end.
        throw new NoSuchElementException();
    }
}
