/*
 * Maps any object to an ExecutableFuture through its single apply method.
 */
package unnamed;

public interface ValueMapper3 {
    ExecutableFuture apply(Object t);
}
