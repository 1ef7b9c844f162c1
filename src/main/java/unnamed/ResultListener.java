/*
 * Callback that receives either a failure or a result; each handler returns a boolean.
 */
package unnamed;

public interface ResultListener {
    boolean onError(Exception exc);

    boolean onResult(ResultData result);
}
