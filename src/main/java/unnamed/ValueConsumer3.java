/*
 * Single-method callback that receives one untyped value.
 */
package unnamed;

public interface ValueConsumer3 {
    void accept(Object obj);
}
