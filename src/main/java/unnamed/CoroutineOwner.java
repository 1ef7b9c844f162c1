/*
 * Runs a coroutine body through the given continuation and returns its result.
 */
package unnamed;

public interface CoroutineOwner {

    Object execute(ContinuationBase continuation);
}
