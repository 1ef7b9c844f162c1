/*
 * BaseCodedException that carries an integer index and the wrapped exception.
 */
package unnamed;

public final class IndexedException extends BaseCodedException {
    public IndexedException(int index, Exception exception) {
        super(index, exception);
    }
}
