/*
 * Holds a single constant flags value, fixed at zero when the class initializes.
 */
package unnamed;

public abstract class Defaults2 {

	public static final int defaultFlags;

	static {
		defaultFlags = 0;
		Defaults2.class.getClassLoader();
	}
}
