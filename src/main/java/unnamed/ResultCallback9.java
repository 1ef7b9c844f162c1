/*
 * Callback with two one-argument methods, accept and onResult, taking any Object.
 */
package unnamed;

public interface ResultCallback9 {

    void accept(Object value);

    void onResult(Object value);
}
