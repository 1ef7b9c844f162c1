/*
 * The transition place that DialogHost2.createTransition builds for a message's picture, whose
 * members no file in the build uses (so it declares none).
 */
package unnamed;

public interface CloseTransition {
}
