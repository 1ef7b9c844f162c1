/*
 * The value type that TokenPair holds, whose members no file in the tree uses (so it declares none).
 */
package unnamed;

public interface TokenValue {
}
