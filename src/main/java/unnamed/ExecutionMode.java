/*
 * Three ways an operation may run: blocking, through a future, or asynchronously.
 */
package unnamed;

public enum ExecutionMode {
    BLOCKING,
    FUTURE,
    ASYNC
}
