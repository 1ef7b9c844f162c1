/*
 * An empty abstract class with no members. It cannot be instantiated directly.
 */
package unnamed;

public abstract class BaseApplicationInfo {
}
