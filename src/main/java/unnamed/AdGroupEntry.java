/*
 * The ad group entry type that dc holds (compared and hashed only as objects), whose members no file in the tree uses (so it declares none).
 */
package unnamed;

public interface AdGroupEntry {
}
