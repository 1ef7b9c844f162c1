/*
 * The nested message type that AccountMessage holds in a field, whose members no file in the tree uses (so it declares none).
 */
package unnamed;

public interface SubMessage {
}
