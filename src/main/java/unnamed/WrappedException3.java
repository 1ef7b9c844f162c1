/*
 * A checked exception that only wraps a cause and adds no fields of its own.
 */
package unnamed;

public final class WrappedException3 extends Exception {
    public WrappedException3(Throwable e) {
        super(e);
    }
}
