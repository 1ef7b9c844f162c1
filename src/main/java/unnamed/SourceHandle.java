/*
 * The source type that MediaRange, ScopedComponent and TypedDelegate2 hold, whose members no file in the tree uses (so it declares none).
 */
package unnamed;

public interface SourceHandle {
}
