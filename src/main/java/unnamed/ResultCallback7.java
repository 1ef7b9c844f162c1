/*
 * Callback that receives a result object together with a SparseBoolKey.
 */
package unnamed;

public interface ResultCallback7 {
    void onResult(Object result, SparseBoolKey cached);
}
