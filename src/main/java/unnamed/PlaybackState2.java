/*
 * The player that each StatusCallback3 call concerns, whose members no file in the build uses (so
 * it declares none).
 */
package unnamed;

public interface PlaybackState2 {
}
