package unnamed;

import java.util.NoSuchElementException;

/** The failure of an iterator asked past its last element, under the names its callers use. */
public final class IteratorErrors {

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    public static void throwNoElement() {
        throw new NoSuchElementException();
    }

    public static void exhausted() {
        throw new NoSuchElementException();
    }
}
