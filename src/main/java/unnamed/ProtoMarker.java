/*
 * The message type of the two repeated fields that ProtoMessage9's field info names, whose members no file in the tree uses (so it declares none).
 */
package unnamed;

public interface ProtoMarker {
}
