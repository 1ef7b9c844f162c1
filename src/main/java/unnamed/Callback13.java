/*
 * A one-method callback run with no arguments and no result, usable as a lambda.
 */
package unnamed;

public interface Callback13 {

    void run();
}
