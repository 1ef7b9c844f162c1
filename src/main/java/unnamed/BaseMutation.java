/*
 * A marker interface with no methods; implementing it only tags types.
 */
package unnamed;

public interface BaseMutation {
}
