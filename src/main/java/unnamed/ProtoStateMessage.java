/*
 * The stage message type that ProtoRecord2 holds, whose members no file in the tree uses (so it declares none).
 */
package unnamed;

public interface ProtoStateMessage {
}
