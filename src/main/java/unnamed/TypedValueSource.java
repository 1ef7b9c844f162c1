/*
 * An ExecutableFuture subtype under its own name, adding no members.
 */
package unnamed;

public interface TypedValueSource extends ExecutableFuture {}
