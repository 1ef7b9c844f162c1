/*
 * Callback that receives a single int value through onValue.
 */
package unnamed;

public interface IntCallback2 {
    void onValue(int value);
}
