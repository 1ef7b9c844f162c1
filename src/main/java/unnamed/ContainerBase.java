/*
 * A final TimedCache that adds no members of its own.
 */
package unnamed;

public final class ContainerBase extends TimedCache {}
