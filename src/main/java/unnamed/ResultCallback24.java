/*
 * Single-method callback that is handed a ResultPayload.
 */
package unnamed;

public interface ResultCallback24 {

    void onResult(ResultPayload result);
}
