/*
 * Declares no members; implementers take on nothing but the type.
 */
package unnamed;

public interface MessageDispatcher {
}
