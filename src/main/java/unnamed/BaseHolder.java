/*
 * An abstract class with no members of its own to inherit.
 */
package unnamed;

public abstract class BaseHolder {
}
