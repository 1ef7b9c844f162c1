/*
 * Declares no methods, so it is only a type name.
 */
package unnamed;

public interface ItemListener {
}
