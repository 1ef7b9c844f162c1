package unnamed;

/** A registry of listeners; unregisterAll drops every registration. The base holds none. */
public abstract class RegistryBase {
    public void unregisterAll() {
    }
}
