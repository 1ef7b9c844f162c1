/*
 * The plain object that ReferenceHolder keeps in HELPER, of which no file in the tree uses a member
 * (so it declares none).
 */
package unnamed;

public final class ReferenceHolderHelper {
}
