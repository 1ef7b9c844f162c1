/*
 * Three-state marker for a coroutine: suspended, undecided, or already resumed.
 */
package unnamed;

public enum CoroutineState {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED
}
