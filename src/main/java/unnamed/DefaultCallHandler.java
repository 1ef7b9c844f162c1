/*
 * Empty subclass of jkj that adds no members and only inherits its behaviour.
 */
package unnamed;

public final class DefaultCallHandler extends jkj {}
