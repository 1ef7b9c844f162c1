/*
 * Declares an abstract class that implements Closeable3 and adds no members of its own.
 */
package unnamed;

public abstract class AbstractCallback2 implements Closeable3 {
}
