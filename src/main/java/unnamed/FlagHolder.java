/*
 * Mutable holder for a single boolean flag, which is false until set.
 */
package unnamed;

public final class FlagHolder {

    public boolean enabled;
}
