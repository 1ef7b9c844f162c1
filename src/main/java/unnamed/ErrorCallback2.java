/*
 * Single-method callback that receives an Exception passed in by its caller.
 */
package unnamed;

public interface ErrorCallback2 {
    public void onError(Exception exception);
}
