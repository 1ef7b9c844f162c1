/*
 * Declares a callback that accepts one value of any type.
 */
package unnamed;

public interface ValueConsumer2 {
    void accept2(Object value);
}
