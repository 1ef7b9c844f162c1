/*
 * A task whose execute may fail with WrappedException5.
 */
package unnamed;

public interface ThrowingRunnable {
    void execute() throws WrappedException5;
}
