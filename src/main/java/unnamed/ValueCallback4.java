/*
 * A single-method callback that receives one value of any type.
 */
package unnamed;

public interface ValueCallback4 {
    void onValue(Object obj);
}
