/*
 * The section type that BaseSection implements, whose members no file in the tree uses (so it declares none).
 */
package unnamed;

public interface Section {
}
