/*
 * Declares a final subclass of ExtensionBase that adds no members.
 */
package unnamed;

public final class NoOpExtension extends ExtensionBase {}
