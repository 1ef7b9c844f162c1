/*
 * Single-method interface that produces a result object from a SuspendAction and its
 * ContinuationParent.
 */
package unnamed;

public interface ResultProducer {
    Object produce(SuspendAction action, ContinuationParent parent);
}
