/*
 * Checked exception that requires a non-empty message and stores a byte code: 13 for the
 * constructor that takes a cause, and the given int cast to byte for the other.
 */
package unnamed;

public final class InvalidMessageException
extends Exception {
    public final byte code;

    public InvalidMessageException(String string, Throwable throwable) {
        super(string, throwable);
        Preconditions2.checkNotEmpty(string, "Provided message must not be empty.");
    
        this.code = (byte)13;
    }

    public InvalidMessageException(String string, int n) {
        super(string);
        Preconditions2.checkNotEmpty(string, "Provided message must not be empty.");
    
        // The cast keeps the low 8 bits, so 300 becomes 44.
        this.code = (byte)n;
    }
}
