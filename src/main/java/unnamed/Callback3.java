/*
 * A one-method callback handed one long value and returning nothing, usable as a lambda.
 */
package unnamed;

public interface Callback3 {

    void run(long value);
}
