/*
 * Loading this class sets DEFAULT_VALUE to 0 and initializes DefaultsRegistry.DEFAULT.
 */
package unnamed;

public abstract class Defaults {

	public static final int DEFAULT_VALUE;
  static {
    DEFAULT_VALUE = 0;
    DefaultsRegistry.DEFAULT.initialize();
  }
}
