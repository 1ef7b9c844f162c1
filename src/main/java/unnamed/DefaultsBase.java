/*
 * Holds one shared integer constant, NONE, which a static initializer sets to zero.
 */
package unnamed;

public abstract class DefaultsBase extends ConstantsBase {
    public static final int NONE;

    static {
        NONE = 0;
    }
}
