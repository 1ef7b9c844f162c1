/*
 * Declares no members; being abstract, it can only be used through subclasses.
 */
package unnamed;

public abstract class BaseMarker2 {
}
