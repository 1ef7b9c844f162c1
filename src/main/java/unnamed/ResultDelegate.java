/*
 * The delegate type that ResultHolder3 holds, whose members no file in the tree uses (so it declares none).
 */
package unnamed;

public interface ResultDelegate {
}
