/*
 * The bound of the types that ComponentLookup looks up, whose members no file in the tree uses (so it declares none).
 */
package unnamed;

public interface Service {
}
