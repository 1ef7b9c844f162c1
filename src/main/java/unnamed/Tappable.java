/*
 * Adds no members to CancellableJob; it only narrows the type.
 */
package unnamed;

public interface Tappable extends CancellableJob {
}
