/*
 * A Runnable marker type; it adds no methods of its own.
 */
package unnamed;

public interface InsetsRunnable extends Runnable {
}
