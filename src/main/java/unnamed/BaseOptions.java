/*
 * An abstract class with no members; it only groups its subclasses.
 */
package unnamed;

public abstract class BaseOptions {
}
