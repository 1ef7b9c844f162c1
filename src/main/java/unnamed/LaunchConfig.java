/*
 * Exposes one constant, INITIAL_STATE, set to 0 in a static initializer.
 */
package unnamed;

public abstract class LaunchConfig {
   public static final int INITIAL_STATE;

   static {
      INITIAL_STATE = 0;
      System.currentTimeMillis();
   }
}
