/*
 * Checked exception that wraps a cause; Exception takes its message from that cause.
 */
package unnamed;

public final class WrappedException5 extends Exception {

	public WrappedException5(Throwable th) {
	super(th);
	}
}
