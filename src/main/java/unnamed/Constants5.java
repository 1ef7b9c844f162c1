/*
 * Exposes INITIAL_VALUE, fixed at 0 by the static initializer.
 */
package unnamed;

public abstract class Constants5 {
    public static final int INITIAL_VALUE;
    static {
        // Because the value is assigned in a static block, it is not a compile-time constant, so
        // reading it initializes this class.
        INITIAL_VALUE = 0;
        Constants5.class.getClassLoader();
    }
}
