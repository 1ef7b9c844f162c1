/*
 * Single-method callback receiving one result as an untyped Object.
 */
package unnamed;

public interface ResultCallback18 {
    void onValue(Object value);
}
