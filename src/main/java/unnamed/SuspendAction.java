/*
 * Callback invoked with a receiver and a completion parent, returning any object.
 */
package unnamed;

public interface SuspendAction {
    Object invoke(Object thisRef, ContinuationParent completion);
}
