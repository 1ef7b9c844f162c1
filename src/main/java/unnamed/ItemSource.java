/*
 * An interface declaring nothing, usable only as a type name.
 */
package unnamed;

public interface ItemSource {
}
