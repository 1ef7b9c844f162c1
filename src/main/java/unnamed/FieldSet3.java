/*
 * The nested message type that ProtoMessage16 holds in two fields, whose members no file in the tree uses (so it declares none).
 */
package unnamed;

public interface FieldSet3 {
}
