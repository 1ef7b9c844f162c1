/*
 * An abstract class with no members that subclasses extend as rows.
 */
package unnamed;

public abstract class BaseRow {
}
