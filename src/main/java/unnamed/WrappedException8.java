/*
 * Checked exception that only carries a cause; Exception(Throwable) takes its message from
 * cause.toString().
 */
package unnamed;

public final class WrappedException8
extends Exception {
    public WrappedException8(Throwable cause) {
        super(cause);
    }
}
