/*
 * Declares no members, so it is only a type name.
 */
package unnamed;

public interface KeySetOwner {
}
