/*
 * Final BaseCell subtype that declares no members of its own.
 */
package unnamed;

public final class EmptyCell extends BaseCell {}
