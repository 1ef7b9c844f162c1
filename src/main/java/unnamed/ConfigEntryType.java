/*
 * The entry message type that ConfigMessageLite's field info names, whose members no file in the tree uses (so it declares none).
 */
package unnamed;

public interface ConfigEntryType {
}
