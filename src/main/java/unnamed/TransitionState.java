/*
 * The state that ViewTransition.onTransitionValues is given, whose members no file in the build uses
 * (so it declares none).
 */
package unnamed;

public interface TransitionState {
}
