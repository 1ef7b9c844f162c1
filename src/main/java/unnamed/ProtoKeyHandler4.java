/*
 * The handler that WrappingExecutor's second constructor is given, whose members no file in the tree uses (so it declares none).
 */
package unnamed;

public interface ProtoKeyHandler4 {
}
