/*
 * The snapshot type that ValueProvider3 returns, whose members no file in the tree uses (so it declares none).
 */
package unnamed;

public interface ValueSnapshot {
}
