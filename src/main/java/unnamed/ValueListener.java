/*
 * Callback that receives a value on success or on failure.
 */
package unnamed;

public interface ValueListener {

    void onSuccess(Object value);

    void onFailure(Object value);
}
