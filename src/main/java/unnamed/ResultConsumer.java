/*
 * Callback taking one untyped value, which each implementer casts itself.
 */
package unnamed;

public interface ResultConsumer {
    void consume(Object obj);
}
