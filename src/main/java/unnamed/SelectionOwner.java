/*
 * The owner type that ItemSelection holds, whose members no file in the tree uses (so it declares none).
 */
package unnamed;

public interface SelectionOwner {
}
