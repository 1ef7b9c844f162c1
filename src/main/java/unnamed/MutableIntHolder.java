/*
 * Wraps one public mutable int that all holders of an instance share.
 */
package unnamed;

public final class MutableIntHolder {
   public int value;
}
