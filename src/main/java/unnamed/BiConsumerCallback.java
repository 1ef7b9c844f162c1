/*
 * Callback that receives two untyped values in one accept call.
 */
package unnamed;

public interface BiConsumerCallback {
    void accept(Object first, Object second);
}
