/*
 * Lists the four ways a coroutine can be started.
 */
package unnamed;

public enum CoroutineStart {
    DEFAULT,
    LAZY,
    ATOMIC,
    UNDISPATCHED;

    CoroutineStart() {
    }
}
