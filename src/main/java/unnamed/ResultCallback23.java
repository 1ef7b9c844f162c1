/*
 * Callback that receives an integer status together with a result object.
 */
package unnamed;

public interface ResultCallback23 {
    void onResult(int status, Object result);
}
