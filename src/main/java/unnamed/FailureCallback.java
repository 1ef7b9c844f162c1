/*
 * Callback that receives an exception on failure, plus a shared executor constant.
 */
package unnamed;

public interface FailureCallback {
    public static final ExecutorFactory EXECUTOR = new ExecutorFactory((byte) 21);

    public abstract void onFailure(Exception exception);
}
