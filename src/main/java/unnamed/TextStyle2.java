/*
 * The layout type that LayoutRequest holds, whose members no file in the tree uses (so it declares none).
 */
package unnamed;

public interface TextStyle2 {
}
