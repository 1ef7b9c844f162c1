/*
 * Provides one shared instance of a RegistryBase subclass that adds no members.
 */
package unnamed;

public final class EmptyRegistry extends RegistryBase {

  public static final EmptyRegistry INSTANCE = new EmptyRegistry();
}
