/*
 * Holds one shared HashMapStore, built with argument 0, as the default instance.
 */
package unnamed;

public abstract class Defaults4 {
   public static final HashMapStore DEFAULT_INSTANCE = new HashMapStore(0);
}
