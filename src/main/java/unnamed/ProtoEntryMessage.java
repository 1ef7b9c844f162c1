/*
 * The entry message type that ProtoRecord2's field info names, whose members no file in the tree uses (so it declares none).
 */
package unnamed;

public interface ProtoEntryMessage {
}
