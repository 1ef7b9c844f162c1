/*
 * A one-method callback handed a single untyped value, usable as a lambda.
 */
package unnamed;

public interface Callback10 {

    void accept(Object value);
}
