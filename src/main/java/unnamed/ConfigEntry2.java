/*
 * Mutable holder that pairs a name with an int array and an enabled flag.
 */
package unnamed;

public final class ConfigEntry2 {
   public String name;
   public int[] values;
   public boolean enabled;
}
