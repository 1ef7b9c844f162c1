/*
 * The descriptor type that ClassPair holds, whose members no file in the tree uses (so it declares none).
 */
package unnamed;

public interface PairDescriptor {
}
